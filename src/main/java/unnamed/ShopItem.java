/*
 * Data record for one shop entry: an icon, a name, a type code, an on-screen rectangle, counts,
 * tier, unlock level and coin value. Each value is read and written through its own accessor with
 * no validation.
 */
package unnamed;

import android.graphics.Bitmap;

public class ShopItem {

	private Bitmap icon;
	private String name;

	/**
	 * Stays 0 until setType is called; the other int fields also default to 0.
	 */
	private int type = 0;

	private int posX;
	private int posY;
	private int width;
	private int height;
	private int count;
	/**
	 * Never compared with count here, so keeping count within maxCount is up to the callers.
	 */
	private int maxCount;
	private int tier;
	private int unlockLevel;
	private int coins;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public int getPosX() {
		return posX;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public int getPosY() {
		return posY;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setTier(int tier) {
		this.tier = tier;
	}

	public String getName() {
		return name;
	}

	public void setUnlockLevel(int unlockLevel) {
		this.unlockLevel = unlockLevel;
	}

	public int getTier() {
		return tier;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getUnlockLevel() {
		return unlockLevel;
	}

	public int getCoins() {
		return coins;
	}
}
