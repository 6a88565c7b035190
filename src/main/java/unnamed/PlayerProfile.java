/*
 * Holds the player's level, score, title, health, max health, experience, nickname and muted and
 * online flags as plain fields. Each field has its own getter and setter, which store and return
 * the value with no checks or side effects.
 */
package unnamed;

/**
 * Stores the player's core profile data: level, score, title, health,
 * nickname, and status flags.
 */
public class PlayerProfile {

    private int     level;
    private String  title;
    private int     score;
    private boolean muted;
    /**
     * Stored as given: setHealth does not clamp it to maxHealth or to zero, so callers must keep
     * it in range themselves.
     */
    private int     health;
    private int     maxHealth;
    /**
     * Kept apart from CurrencyWallet's experience field, and nothing in this class links the two
     * values.
     */
    private int     experience;
    private String  nickname;
    private boolean online;

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }

    public void setTitle(String title) { this.title = title; }
    public void setMuted(boolean muted) { this.muted = muted; }

    public String getTitle() { return title; }

    public void setScore(int score) { this.score = score; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setOnline(boolean online) { this.online = online; }

    public int getScore() { return score; }

    public void setHealth(int health) { this.health = health; }
    public void setMaxHealth(int maxHealth) { this.maxHealth = maxHealth; }

    public boolean isMuted() { return muted; }

    public int getHealth() { return health; }
    public void setExperience(int experience) { this.experience = experience; }

    public int getMaxHealth() { return maxHealth; }
    public int getExperience() { return experience; }
    public String getNickname() { return nickname; }
    public boolean isOnline() { return online; }
}
