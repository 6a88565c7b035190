/*
 * Plain holder for one item's display and trade values: text, an image, a position and size, and
 * numbers for price, quantity, discount, rarity and level. Setters store values exactly as given,
 * and unset fields stay null or 0.
 */
package unnamed;

import android.graphics.Bitmap;

public class ItemDetail {
	private String title;
	private String description;
	/**
	 * Only the reference is stored, so the bitmap itself stays owned by whoever created it.
	 */
	private Bitmap image;
	private int level;
	private int width;
	private int height;
	private int posX;
	private int posY;
	/**
	 * Price, quantity and discount are stored independently; nothing here derives one from another
	 * or bounds them.
	 */
	private int price;
	private int quantity;
	private int discount;
	private int rarity;

	public Bitmap getImage() {
		return image;
	}

	public void setPosX(int posX) {
		this.posX = posX;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setPosY(int posY) {
		this.posY = posY;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getPosX() {
		return posX;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getPosY() {
		return posY;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getHeight() {
		return height;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getPrice() {
		return price;
	}

	public void setRarity(int rarity) {
		this.rarity = rarity;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public int getRarity() {
		return rarity;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getDescription() {
		return description;
	}

	public int getDiscount() {
		return discount;
	}

	public int getLevel() {
		return level;
	}
}
