/*
 * Draws a marker over one grid cell: four blinking corner images, one of two cell bitmaps picked
 * by mode, and two buttons placed just below the cell. The position comes from the shared
 * ScreenMetrics slot and scroll values plus the caller's offset. The two shared GameConfig buttons
 * are moved to that spot on every draw. The blink advances only inside draw, so it pauses whenever
 * draw is not called.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class HarvestMarker {

	private int width;
	private int height;

	private boolean visible = false;
	private boolean enabled = true;

	private int baseX = 0;
	private int baseY = 0;
	private int mode = 0;
	/**
	 * Alternates between 0 and 10 pixels and pushes each corner outward by that amount.
	 */
	private int blinkOffset = 0;

	private long lastBlinkTime = 0;

	public void draw(Canvas canvas, int posX, int posY, Bitmap gbitmap, Bitmap hbitmap) {

		// The base position is stored even when canvas is null, so it can be updated without
		// drawing.
		setBaseX((int) (ScreenMetrics.slotX + posX + ScreenMetrics.scrollX));
		setBaseY((int) (ScreenMetrics.slotY + posY + ScreenMetrics.scrollY));

		if (canvas != null) {
			ScreenMetrics.scratchMatrix.setTranslate(ScreenMetrics.slotX + posX + ScreenMetrics.scrollX, ScreenMetrics.slotY + posY + ScreenMetrics.scrollY);
			ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);

			// This image lands at the cell's right edge (cell width times scale, less the image
			// width). The two half-height terms cancel, leaving it at the cell top, shifted right
			// and up by blinkOffset.
			canvas.drawBitmap(GameConfig.cornerTopLeft, (int) ScreenMetrics.scrollX + (ScreenMetrics.slotX + posX) + ScreenMetrics.cellWidth * ScreenMetrics.scaleFactor - GameConfig.cornerTopLeft.getWidth() + blinkOffset, (int) ScreenMetrics.scrollY + (ScreenMetrics.slotY + posY) - ScreenMetrics.cellHeight / 2 + ScreenMetrics.cellHeight / 2 - blinkOffset, null);
			canvas.drawBitmap(GameConfig.cornerTopRight, (int) ScreenMetrics.scrollX + (ScreenMetrics.slotX + posX) - blinkOffset, (int) ScreenMetrics.scrollY + (ScreenMetrics.slotY + posY) - ScreenMetrics.cellHeight / 2 + ScreenMetrics.cellHeight / 2 - blinkOffset, null);

			// Mode 2 shows the first bitmap, every other mode the second
			if (mode == 2) {
				canvas.drawBitmap(gbitmap, ScreenMetrics.scratchMatrix, null);
			}
			else {
				canvas.drawBitmap(hbitmap, ScreenMetrics.scratchMatrix, null);
			}

			// The bottom corners sit half an unscaled cell height below the cell top and move down
			// by blinkOffset.
			canvas.drawBitmap(GameConfig.cornerBottomLeft, (int) ScreenMetrics.scrollX + (ScreenMetrics.slotX + posX) - blinkOffset, (int) ScreenMetrics.scrollY + (ScreenMetrics.slotY + posY) + ScreenMetrics.cellHeight / 2 + blinkOffset, null);
			canvas.drawBitmap(GameConfig.cornerBottomRight, (int) ScreenMetrics.scrollX + (ScreenMetrics.slotX + posX) + ScreenMetrics.cellWidth * ScreenMetrics.scaleFactor - GameConfig.cornerBottomRight.getWidth() + blinkOffset, (int) ScreenMetrics.scrollY + (ScreenMetrics.slotY + posY) + ScreenMetrics.cellHeight / 2 + blinkOffset, null);

			int btnPosY = (int)((ScreenMetrics.slotY + posY) + (int) ScreenMetrics.scrollY + ((ScreenMetrics.cellHeight * ScreenMetrics.scaleFactor)));
			// Centres the button pair under the cell: with a 40 pixel button, the left one starts
			// (45 * 3) / 2 = 67 pixels left of centre.
			int btnPosX = (int)((ScreenMetrics.slotX + posX) + (int) ScreenMetrics.scrollX + ((ScreenMetrics.cellWidth * ScreenMetrics.scaleFactor) / 2))
					- ((GameConfig.buttonLeft.getCurrentBitmap().getWidth() + 5) * 3/2)
					;

			GameConfig.buttonLeft.setX(btnPosX);
			GameConfig.buttonLeft.setY(btnPosY);

			// Steps by two widths plus 10 pixels, so in that example the right button starts 90
			// pixels after the left one.
			btnPosX += (GameConfig.buttonLeft.getCurrentBitmap().getWidth() + 5 + 5 + GameConfig.buttonLeft.getCurrentBitmap().getWidth());
			GameConfig.buttonRight.setX(btnPosX);
			GameConfig.buttonRight.setY(btnPosY);

			if(isEnabled()) {
				GameConfig.buttonLeft.draw(canvas);
			}

			GameConfig.buttonRight.draw(canvas);

			// Checked after drawing, so a changed offset first shows on the next frame.
			if(System.currentTimeMillis() - lastBlinkTime >= 120) {
				lastBlinkTime = System.currentTimeMillis();
				blinkOffset = blinkOffset == 0 ? 10 : 0;
			}
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getHeight() {
		return height;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getMode() {
		return mode;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setBaseX(int baseX) {
		this.baseX = baseX;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getBaseX() {
		return baseX;
	}

	public void setBaseY(int baseY) {
		this.baseY = baseY;
	}

	public int getBaseY() {
		return baseY;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
