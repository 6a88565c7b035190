/*
 * Draws a bitmap button that shows a short pressed state after a touch. handleTouch records the
 * press and its time. The draw methods then show the pressed bitmap, or a blurred glow when there
 * is none, and a later draw clears the flag once 150 ms have passed. The pressed look shows only
 * while the button still sits where it was pressed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class HoverButton {
	private Bitmap normalBitmap;
	private Bitmap pressedBitmap;
	private int x, y;
	private int pressX;
	private int pressY;
	private int highlightColor;
	private boolean pressed = false;
	/**
	 * Time of the last press in milliseconds, compared against 150 ms to end the pressed state.
	 */
	private long pressTime = 0;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	/**
	 * Flips the button horizontally: translating by the bitmap width and then scaling x by -1
	 * keeps the image in the same box. The pressed bitmap is drawn over the normal one during a
	 * press.
	 */
	public void drawMirrored(Canvas canvas) {

		Matrix mat = new Matrix();
		mat.setTranslate(getX() + getCurrentBitmap().getWidth(), getY());
		mat.preScale(-1,1);
		canvas.drawBitmap(normalBitmap, mat, null);
		if (pressedBitmap != null) {
			if (pressed && pressX == x && pressY == y) {
				mat.setTranslate(pressX + getCurrentBitmap().getWidth(), pressY);
				mat.preScale(-1,1);
				canvas.drawBitmap(pressedBitmap, mat, null);
				if (System.currentTimeMillis() - pressTime >= 150) {
					pressed = false;
				}
			}
		} else {
			drawGlow(canvas);
		}
	}

	public HoverButton(Bitmap normalBitmap, int x, int y, Bitmap pressedBitmap) {
		this.normalBitmap = normalBitmap;
		this.x = x;
		this.y = y;
		this.pressedBitmap = pressedBitmap;
		setHighlightColor(Color.BLACK);
	}

	public void draw(Canvas canvas) {
		if (pressedBitmap != null) {
			if (pressed && pressX == x && pressY == y) {
				canvas.drawBitmap(pressedBitmap, pressX, pressY, null);
				if (System.currentTimeMillis() - pressTime >= 150) {
					pressed = false;
				}
			} else {
				canvas.drawBitmap(normalBitmap, x, y, null);
			}
		} else {
			canvas.drawBitmap(normalBitmap, x, y, null);
			drawGlow(canvas);
		}

	}
	public void drawWithText(Canvas canvas,String text,Paint paint,int offsetX,int offsetY) {
		if (pressedBitmap != null) {
			if (pressed && pressX == x && pressY == y) {
				canvas.drawBitmap(pressedBitmap, pressX, pressY, null);
				if (System.currentTimeMillis() - pressTime >= 150) {
					pressed = false;
				}
			} else {
				canvas.drawBitmap(normalBitmap, x, y, null);
			}
		} else {
			canvas.drawBitmap(normalBitmap, x, y, null);
			drawGlow(canvas);
		}
		// Text x is the bitmap's middle and y is three quarters of its height, computed with
		// integer division first. A 40x40 bitmap at (100,200) with zero offsets draws at
		// (120,230).
		if( text != null) canvas.drawText(text, getX() + getCurrentBitmap().getWidth()/2 +offsetX, getY() + getCurrentBitmap().getHeight()/4*3-offsetY, paint);
	}
	/**
	 * Draws the pressed bitmap regardless of the press flag or timer. With no pressed bitmap,
	 * nothing is drawn, not even the text.
	 */
	public void drawPressedWithText(Canvas canvas, String text, Paint paint,
			int offsetX, int offsetY) {
		if (pressedBitmap != null) {
			canvas.drawBitmap(pressedBitmap, x, y, null);
			if (text != null)
				canvas.drawText(text,
						getX() + getCurrentBitmap().getWidth() / 2 + offsetX,
						getY() + getCurrentBitmap().getHeight() / 4 * 3
								- offsetY, paint);
		}
	}
	/**
	 * Returns the pressed bitmap only during an active press at the current position. Calling it
	 * can also end the press after 150 ms, so measuring the button changes its state.
	 */
	public Bitmap getCurrentBitmap()
	{
		Bitmap buttonImage = normalBitmap;
		if(this.pressedBitmap !=null)
		{
			if (pressed && pressX == x && pressY == y) {
				buttonImage = this.pressedBitmap;
				if (System.currentTimeMillis() - pressTime >= 150) {
					pressed = false;
				}
			}
		}
		return buttonImage;
	}
	/**
	 * Only while pressed, extracts the normal bitmap's alpha through an outer blur of radius 13.
	 * It draws that shadow in highlightColor, shifted up and left by the radius so the glow
	 * surrounds the button.
	 */
	private void drawGlow(Canvas canvas) {
		if (!pressed) {
			return;
		}
		int glowRadius = 13;
		BlurMaskFilter pd = new BlurMaskFilter(glowRadius,
				BlurMaskFilter.Blur.OUTER);
		Paint alphaPaint = new Paint();
		alphaPaint.setMaskFilter(pd);
		alphaPaint.setColor(0xFFFFFFFF);

		int[] offset = new int[] { 0, 0 };
		Bitmap shadow = normalBitmap.extractAlpha(alphaPaint, offset);
		offset[0] = this.x;
		offset[1] = this.y;

		Paint p = new Paint();
		p.setColor(highlightColor);
		p.setStrokeWidth(34);
		canvas.drawBitmap(shadow, offset[0] - glowRadius, offset[1] - glowRadius, p);

		if (System.currentTimeMillis() - pressTime >= 150) {
			pressed = false;
		}
	}

	public void setHighlightColor(int hc) {
		highlightColor = hc;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Hit-tests against the normal bitmap's bounds, edges included. A hit starts a press at the
	 * current position; a miss leaves any earlier press as it was.
	 */
	public boolean handleTouch(MotionEvent event) {
		if (event.getX() >= x && event.getX() <= (x + normalBitmap.getWidth())
				&& event.getY() >= y
				&& event.getY() <= (y + normalBitmap.getHeight())) {
			pressed = true;
			setPressX(x);
			setPressY(y);
			pressTime = System.currentTimeMillis();
			return true;
		}
		return false;

	}

	public void setPressX(int pressX) {
		this.pressX = pressX;
	}

	public void setPressY(int pressY) {
		this.pressY = pressY;
	}

	/**
	 * Pins the press position to the current x and y, so the pressed look applies where the button
	 * is now.
	 */
	public void setPressed(boolean pressed) {
		pressX = x;
		pressY = y;
		this.pressed = pressed;
	}
}
