/*
 * Holds five per-index counts, all starting at 0, and a separate total that setCountAt never
 * updates. getCounts returns the live array.
 */
package unnamed;

public class SlotCounts
{
    private int[] counts;
    private int total;
    
    public SlotCounts() {
        this.counts = new int[5];
        for (int i = 0; i < 5; ++i) {
            this.counts[i] = 0;
        }
        this.total = 0;
    }
    
    public void setTotal(final int total) {
        this.total = total;
    }
    
    public void setCountAt(final int count, final int index) {
        this.counts[index] = count;
    }
    
    public int[] getCounts() {
        return this.counts;
    }
    
    public int getTotal() {
        return this.total;
    }
}
