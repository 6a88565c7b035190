package de.dordalix.mycityfarm;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;

import unnamed.ScreenMetrics;

/** Starts the game as a player would and acts on it. */
class GameTestSupport {

	/** Starts the game and waits until the city is built; the real timer is stopped. */
	static MyLittleFarm2Activity start() throws InterruptedException {
		ScreenMetrics.scrollY = 0;
		ScreenMetrics.scrollX = 0;
		MyLittleFarm2Activity activity = Robolectric.buildActivity(MyLittleFarm2Activity.class).setup().get();
		activity.timer.cancel();
		waitFor(() -> activity.overlayView == null);
		return activity;
	}

	/** Runs the main thread until done holds, for at most five seconds. */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(GameCanvas canvas, float x, float y) {
		long now = SystemClock.uptimeMillis();
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps the middle of the ProductionBuilding's cell. */
	static void tapBuilding(GameCanvas canvas) {
		assertNotNull(canvas.building);
		tap(canvas, ScreenMetrics.slotX + canvas.building.getOffsetX() + ScreenMetrics.cellWidth / 2,
				ScreenMetrics.slotY + canvas.building.getOffsetY() + ScreenMetrics.cellHeight / 2);
	}
}
