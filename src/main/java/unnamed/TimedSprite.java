/*
 * A sprite that raises a stage counter through an offset animation until it finishes. It draws an
 * empty-cell bitmap and, once finished, an animated frame near it. update moves the offsets every
 * 30 ms and turns them into a stage step at half a cell width. setX and setY fold in the offset
 * current when they are called.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import de.dordalix.mycityfarm.GameCanvas;

public class TimedSprite {

	private int x;
	private int y;

	private int offsetX;
	private int offsetY;
	private int stage;
	private int level;
	private long lastUpdateTime;
	/**
	 * Once true, update does nothing until setFinished(false) is called.
	 */
	private boolean finished = false;

	public TimedSprite(int stage, int level) {
		setStage(stage);
		setLevel(level);

		offsetX = 0;
		offsetY = 0;
		x = 0;
		y = 0;

		lastUpdateTime = System.currentTimeMillis();
	}

	public void update() {
		if(!finished && System.currentTimeMillis() - lastUpdateTime >= 30) {
			lastUpdateTime = System.currentTimeMillis();
			offsetX += 4 * ScreenMetrics.scaleFactor;
			offsetY += 2 * ScreenMetrics.scaleFactor;

			if(offsetX >= ScreenMetrics.cellWidth / 2) {
				offsetX = 0;
				offsetY = 0;
				setStage(getStage() + 1);

				// Starting at 30, the sprite finishes after two steps, at 32. The check tests for
				// equality, so a sprite that starts at 32 or above never finishes this way.
				if(getStage() == 32) {
					finished = true;
				}

				// Only a sprite that started at 32 or above gets here: from 35 it reaches 41 after
				// six steps and clears GameCanvas.timedSpriteActive, but it keeps updating
				// afterwards.
				if(getStage() >= 41) {
					GameCanvas.timedSpriteActive = false;
				}
			}
		}
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void draw(Canvas canvas) {
		ScreenMetrics.scratchMatrix.setTranslate(getX(), getY());
		ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);

		canvas.drawBitmap(GameConfig.emptyBitmap, ScreenMetrics.scratchMatrix, null);
		if(finished) {
			// The frame is shifted left by half a cell and right by half the bitmap width,
			// measured from the bitmap's own position.
			RenderUtils.drawAnimatedFrame(canvas, getX() - ScreenMetrics.cellWidth / 2 + GameConfig.emptyBitmap.getWidth() / 2, getY());
		}
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean isTouched(MotionEvent event) {
		int startPosX = getX();
		int endPosX = getX() + GameConfig.emptyBitmap.getWidth();
		int startPosY = getY();
		int endPosY = getY() + GameConfig.emptyBitmap.getHeight();

		return event.getX() >= startPosX && event.getX() <= endPosX && event.getY() >= startPosY && event.getY() <= endPosY;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setX(int x) {
		this.x = offsetX + x;
	}

	public int getX() {
		return x;
	}

	public void setY(int y) {
		this.y = offsetY + y;
	}

	public int getY() {
		return y;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public int getStage() {
		return stage;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public boolean isFinished() {
		return finished;
	}

}
