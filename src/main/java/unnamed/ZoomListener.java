/*
 * Multiplies the canvas's scaleFactor by each pinch step's factor and redraws, so zoom accumulates
 * with no bounds applied here.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import de.dordalix.mycityfarm.GameCanvas;

public class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final GameCanvas canvas;

	public ZoomListener(GameCanvas canvas) {
		this.canvas = canvas;
	}
	@Override
	public boolean onScale(ScaleGestureDetector detector) {

		canvas.scaleFactor *= detector.getScaleFactor();
		canvas.invalidate();
		return true;
	}
}
