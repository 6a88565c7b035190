package unnamed;

/**
 * Tracks the player's coins, gems, and experience points.
 * A simple data class with getters, setters, and add methods.
 */
public class CurrencyWallet {

    /**
     * The add methods accept either sign and check no bounds, so coins and gems can go negative or
     * wrap past Integer.MAX_VALUE.
     */
    private int coins = 0;
    private int gems  = 0;
    private int experience;

    public int  getCoins()     { return coins; }
    public int  getExperience(){ return experience; }

    public void setCoins(int amount)      { coins = amount; }
    public int  getGems()                 { return gems; }
    public void setExperience(int exp)    { experience = exp; }
    public void setGems(int amount)       { gems = amount; }

    /** Adds coins to the wallet. */
    public void addCoins(int amount) { coins += amount; }

    /** Adds gems to the wallet. */
    public void addGems(int amount)  { gems  += amount; }
}
