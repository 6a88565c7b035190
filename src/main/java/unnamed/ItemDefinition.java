package unnamed;

import android.graphics.Bitmap;

/**
 * Represents a single game item definition: icon, name, description, price and stats.
 * Also stores crafting ingredient IDs and counts for items that need materials to build.
 */
public class ItemDefinition {

    private Bitmap     icon;
    private String     name;
    private String     description;
    private boolean    available;

    // Storage/production fields
    private int        capacity;
    private int        durability;
    private int        growTime;
    private int        harvestTime;
    private int        sellValue;
    private int        xpReward;
    private int        waterNeeded;
    private int        fertilizerCost;
    private int        storageCapacity;
    private int        unlockLevel;
    private int        energyCost;
    private int        maxStock;
    private int        prodRate;
    private int        cooldown;
    private int        tier;
    private int        rarity;
    private int        wages;

    // Pricing
    private int        price;
    /**
     * Stored only. priceForLevel takes its percent from GameConfig.itemDiscountPercent instead.
     */
    private int        discountPercent = 0;
    private boolean    discounted      = false;
    private boolean    premium;
    private boolean    repeatable;

    // Crafting — up to 3 ingredients
    private int[]      ingredientIds     = new int[3];
    private int[]      ingredientCounts  = new int[3];

    public Bitmap getIcon() { return icon; }

    public void setIngredientId(int id, int index) {
        ingredientIds[index] = id;
    }

    public void setIcon(Bitmap icon) { this.icon = icon; }
    public void setName(String name) { this.name = name; }
    public void setAvailable(boolean available) { this.available = available; }

    /** Level 8+ always counts as available. Otherwise uses the stored flag. */
    public boolean isAvailableAtLevel(int level) {
        // Below level 8 only the stored flag counts, so isAvailableAtLevel(0) in priceForLevel
        // reads that flag directly.
        return level >= 8 ? true : available;
    }

    /**
     * Calculates the effective buy price at a player level.
     * From level 8 on the price is scaled per level tier: multiplied when the item is
     * available at level 0, divided otherwise. Discounted items get that price lowered
     * by GameConfig.itemDiscountPercent percent, with a minimum of 5; other items return the
     * unscaled price.
     */
    public int priceForLevel(int level) {
        // Example: price 1000 at level 18 gives 1800 when available and 25 otherwise. Below level
        // 8 basePrice is the price itself.
        int basePrice;
        if (level >= 22) {
            // Higher tiers use larger multipliers (2.0, 1.8, 1.6, 1.4, 1.2) and smaller divisors
            // (30 up to 70). Integer division truncates, so price 25 at level 8 with the flag
            // false gives 0.
            basePrice = isAvailableAtLevel(0) ? price * 2 : price / 30;
        } else if (level >= 18) {
            basePrice = isAvailableAtLevel(0) ? (int)(price * 1.8) : price / 40;
        } else if (level >= 16) {
            basePrice = isAvailableAtLevel(0) ? (int)(price * 1.6) : price / 50;
        } else if (level >= 12) {
            basePrice = isAvailableAtLevel(0) ? (int)(price * 1.4) : price / 60;
        } else if (level >= 8) {
            basePrice = isAvailableAtLevel(0) ? (int)(price * 1.2) : price / 70;
        } else {
            basePrice = price;
        }

        if (isDiscounted()) {
            // Example: basePrice 1800 and itemDiscountPercent 20 give 1800 - 360 = 1440. Any result
            // under 5, including 0 from a truncated base, is raised to 5.
            int discounted = basePrice - (GameConfig.itemDiscountPercent * basePrice / 100);
            return discounted < 5 ? 5 : discounted;
        }
        return price;
    }

    public String getName() { return name; }
    public void setIngredientCount(int count, int index) { ingredientCounts[index] = count; }
    public void setDescription(String desc) { description = desc; }
    public void setDiscounted(boolean discounted) { this.discounted = discounted; }
    public void setPrice(int price) { this.price = price; }
    public void setRepeatable(boolean repeatable) { this.repeatable = repeatable; }
    public boolean isDiscounted() { return discounted; }
    public int getGrowTime() { return growTime; }
    public void setGrowTime(int t) { growTime = t; }
    public void setPremium(boolean premium) { this.premium = premium; }
    public int getHarvestTime() { return harvestTime; }
    public void setHarvestTime(int t) { harvestTime = t; }
    public int getSellValue() { return sellValue; }
    public void setSellValue(int i) { sellValue = i; }
    public void setXpReward(int i) { xpReward = i; }
    public boolean isRepeatable() { return repeatable; }
    public int getXpReward() { return xpReward; }
    public void setWaterNeeded(int i) { waterNeeded = i; }
    public int getWaterNeeded() { return waterNeeded; }
    public void setFertilizerCost(int i) { fertilizerCost = i; }
    public int getFertilizerCost() { return fertilizerCost; }
    public void setStorageCapacity(int i) { storageCapacity = i; }
    public int getStorageCapacity() { return storageCapacity; }
    public void setUnlockLevel(int i) { unlockLevel = i; }
    public int getUnlockLevel() { return unlockLevel; }
    public void setEnergyCost(int i) { energyCost = i; }
    public int getEnergyCost() { return energyCost; }
    public void setMaxStock(int i) { maxStock = i; }
    public int getMaxStock() { return maxStock; }
    public void setProdRate(int i) { prodRate = i; }
    public int getProdRate() { return prodRate; }
    public void setCooldown(int i) { cooldown = i; }
    public boolean isPremium() { return premium; }
    public void setDiscountPercent(int i) { discountPercent = i; }
    public int getCooldown() { return cooldown; }
    public void setTier(int i) { tier = i; }
    public void setRarity(int i) { rarity = i; }
    public int[] getIngredientIds() { return ingredientIds; }
    public void setWages(int i) { wages = i; }
    public int[] getIngredientCounts() { return ingredientCounts; }
    public int getDiscountPercent() { return discountPercent; }
    public void setCapacity(int i) { capacity = i; }
    public int getTier() { return tier; }
    public void setDurability(int i) { durability = i; }
    public int getRarity() { return rarity; }
    public int getWages() { return wages; }
    public int getCapacity() { return capacity; }
    public int getDurability() { return durability; }
    public String getDescription() { return description; }
}
