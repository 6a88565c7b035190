/*
 * Stores a grid index, slot type, cell row and column and a done flag, and uses them when
 * saveIfDue runs. At most once every 5000 ms of wall-clock time, saveIfDue records the time, sets
 * GameConfig.isGameOver, stamps lastTickTime, copies cellRow into frameCount and cellCol into
 * currentLevel, and clears done.
 */
package unnamed;

public class AutoSaveTimer
{
    private int gridIndex;
    private int slotType;
    private int cellRow;
    private int cellCol;
    private boolean done;
    public long lastSaveMs = 0L;
    
    public AutoSaveTimer() {
        this.done = false;
    }
    
    public void setGridIndex(final int gridIndex) {
        this.gridIndex = gridIndex;
    }
    
    public void setDone(final boolean done) {
        this.done = done;
    }
    
    public boolean getDone() {
        return this.done;
    }
    
    public int getGridIndex() {
        return this.gridIndex;
    }
    
    public void setSlotType(final int slotType) {
        this.slotType = slotType;
    }
    
    public int getSlotType() {
        return this.slotType;
    }
    
    public void setCellRow(final int cellRow) {
        this.cellRow = cellRow;
    }
    
    public int getCellRow() {
        return this.cellRow;
    }
    
    public void setCellCol(final int cellCol) {
        this.cellCol = cellCol;
    }
    
    public int getCellCol() {
        return this.cellCol;
    }
    
    public void saveIfDue() {
        // lastSaveMs starts at 0, so the first call is always due. Because the field is public, a
        // caller can set it back to 0 to force the next call through.
        if (System.currentTimeMillis() - this.lastSaveMs >= 5000L) {
            this.lastSaveMs = System.currentTimeMillis();
            GameConfig.isGameOver = true;
            GameConfig.lastTickTime = System.currentTimeMillis();
            GameConfig.frameCount = this.cellRow;
            GameConfig.currentLevel = this.cellCol;
            if (this.getDone()) {
                this.setDone(false);
            }
        }
    }
}
