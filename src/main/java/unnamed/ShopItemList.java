/*
 * Keeps a titled array of ProgressState slots together with a level, a max level, running coin and
 * gem totals, unlock and animation flags, and sort and scroll positions. The totals change only
 * through addCoins and addGems, which add to a starting value of zero. countActiveSlots reads
 * whatever array setSlots last stored.
 */
package unnamed;

/**
 * A titled group of ProgressState slots with level values,
 * running coin and gem totals, and state flags.
 */
public class ShopItemList {

    private int        level;
    private int        maxLevel;
    /**
     * Held by reference as passed. countActiveSlots needs it set first, because a null array is
     * dereferenced, while null entries inside the array are skipped.
     */
    private ProgressState[] slots;
    /**
     * Starts at 0. addCoins adds signed amounts, so a negative argument lowers the total, and
     * nothing stops it going below zero.
     */
    private int        totalCoins;
    private int        totalGems;
    private boolean    unlocked;
    private String     title;
    private boolean    animating;
    private int        sortIndex;
    private int        scrollOffset;

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public void setTitle(String title) { this.title = title; }
    public void setUnlocked(boolean unlocked) { this.unlocked = unlocked; }
    public void setSlots(ProgressState[] slots) { this.slots = slots; }
    public int getMaxLevel() { return maxLevel; }
    public void setMaxLevel(int maxLevel) { this.maxLevel = maxLevel; }
    public void setAnimating(boolean animating) { this.animating = animating; }

    /** Adds to the coin total. */
    public void addCoins(int amount) { totalCoins += amount; }

    public ProgressState[] getSlots() { return slots; }
    public int getTotalCoins() { return totalCoins; }

    /** Adds to the gem total. */
    public void addGems(int amount) { totalGems += amount; }

    public int getTotalGems() { return totalGems; }
    public void setSortIndex(int sortIndex) { this.sortIndex = sortIndex; }
    public void setScrollOffset(int scrollOffset) { this.scrollOffset = scrollOffset; }
    public boolean isUnlocked() { return unlocked; }
    public String getTitle() { return title; }
    public boolean isAnimating() { return animating; }
    public int getSortIndex() { return sortIndex; }
    public int getScrollOffset() { return scrollOffset; }

    /** Counts the non-null slots whose ProgressState is active. */
    public int countActiveSlots() {
        int count = 0;
        for (int i = 0; i < slots.length; i++) {
            // Example: slots {active, null, inactive, active} give a count of 2.
            if (slots[i] != null && slots[i].isActive()) count++;
        }
        return count;
    }
}
