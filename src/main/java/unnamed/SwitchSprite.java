/*
 * A two-state switch sprite that draws one of two toggle bitmaps at a scaled position, hit-tests
 * touches, and steps a stage counter through an offset animation. setX and setY fold in the offset
 * current when they are called, so the move shows only if they run after animate. Reaching stage
 * 41 while toggled clears GameCanvas.switchSpriteActive.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import de.dordalix.mycityfarm.GameCanvas;

public class SwitchSprite {

	private int x;
	private int y;

	private int offsetX;
	private int offsetY;
	private int stage;
	private int level;
	private boolean toggled = false;
	private boolean highlighted = false;
	/**
	 * Limits animate to one step per 30 ms, and is refreshed only when a step actually happens.
	 */
	private long lastUpdateTime;

	public SwitchSprite(int stage, int level) {
		setStage(stage);
		setLevel(level);

		offsetX = 0;
		offsetY = 0;
		x = 0;
		y = 0;

		lastUpdateTime = System.currentTimeMillis();
	}

	public int getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void draw(Canvas canvas) {
		ScreenMetrics.scratchMatrix.setTranslate(getX(), getY());
		ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);

		if(isToggled()) {
			canvas.drawBitmap(GameConfig.toggleBitmaps[1], ScreenMetrics.scratchMatrix, null);
		}
		else {
			canvas.drawBitmap(GameConfig.toggleBitmaps[0], ScreenMetrics.scratchMatrix, null);
		}

		if(highlighted) {
			RenderUtils.drawAnimatedFrame(canvas, getX(), getY());
		}
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public boolean isTouched(MotionEvent event) {
		// The hit box uses the unscaled width and height of the untoggled bitmap, and touches on
		// the edges count as inside.
		int startPosX = getX();
		int endPosX = getX() + GameConfig.toggleBitmaps[0].getWidth();
		int startPosY = getY();
		int endPosY = getY() + GameConfig.toggleBitmaps[0].getHeight();

		return event.getX() >= startPosX && event.getX() <= endPosX && event.getY() >= startPosY && event.getY() <= endPosY;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setToggled(boolean toggled) {
		this.toggled = toggled;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		// Stores offset plus x, so getX returns the shifted position, not the value that was
		// passed.
		this.x = offsetX + x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = offsetY + y;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public boolean isToggled() {
		return toggled;
	}

	public void animate() {
		if(System.currentTimeMillis() - lastUpdateTime >= 30) {

			// An untoggled sprite above stage 31 slides back; at stage 31 or below, an untoggled
			// sprite does nothing.
			if(getStage() > 31 && !isToggled()) {
				lastUpdateTime = System.currentTimeMillis();
				offsetX -= 4 * ScreenMetrics.scaleFactor;
				offsetY -= 2 * ScreenMetrics.scaleFactor;

				// With scale 1 and a 64 pixel cell, eight steps of 4 reach the 32 pixel half-cell
				// limit, so each stage change takes at least eight 30 ms ticks.
				if(offsetX * -1 >= ScreenMetrics.cellWidth / 2) {
					offsetX = 0;
					offsetY = 0;
					setStage(getStage() - 1);
				}
			}
			else if(isToggled()) {
				lastUpdateTime = System.currentTimeMillis();
				offsetX += 4 * ScreenMetrics.scaleFactor;
				offsetY += 2 * ScreenMetrics.scaleFactor;

				if(offsetX >= ScreenMetrics.cellWidth / 2) {
					offsetX = 0;
					offsetY = 0;
					setStage(getStage() + 1);

					if(getStage() >= 41) {
						GameCanvas.switchSpriteActive = false;
					}
				}
			}

		}
	}

}
