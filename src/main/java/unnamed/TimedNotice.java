/*
 * Holds one notice's priority, count, title, remaining time and reward amount as plain fields with
 * accessors. Nothing in this class counts the remaining time down.
 */
package unnamed;

/**
 * A notice entry with priority, count, title, remaining time,
 * reward amount and a visibility flag.
 */
public class TimedNotice {

    private int     priority;
    private int     count;
    private String  title;
    /**
     * setTimeRemaining stores the value unchanged and this class fixes no unit for it.
     */
    private int     timeRemaining;
    private int     rewardAmount;
    /**
     * Starts true, so a new notice stays visible until setVisible(false) is called.
     */
    private boolean visible = true;

    public int  getPriority()      { return priority; }
    public void setPriority(int p) { priority = p; }
    public void setTitle(String t) { title = t; }

    public void setVisible(boolean v) { visible = v; }
    public int  getCount()            { return count; }
    public void setCount(int c)       { count = c; }
    public String getTitle()          { return title; }

    public void setTimeRemaining(int t) { timeRemaining = t; }
    public int  getTimeRemaining()      { return timeRemaining; }

    public void setRewardAmount(int r) { rewardAmount = r; }
    public int  getRewardAmount()      { return rewardAmount; }

    public boolean isVisible() { return visible; }
}
