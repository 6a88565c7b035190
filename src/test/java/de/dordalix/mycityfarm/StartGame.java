/*
 * Drives the game in real time rather than by explicit ticks: the activity's own timer keeps
 * running while the main looper is idled every 20 ms. Coins, building stage and every slot's state
 * are printed before the wait, after it and after a tap on the building. Nothing is asserted; the
 * result is the printed lines and a PNG of the window.
 */
package de.dordalix.mycityfarm;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ProductionSlot;
import unnamed.ScreenMetrics;

/**
 * The README's start command: runs the game under Robolectric with its real timer for a few game
 * seconds, taps the ready building, and writes a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

	@Test
	public void play() throws Exception {
		MyLittleFarm2Activity activity = Robolectric.buildActivity(MyLittleFarm2Activity.class).setup().get();
		run(activity, 500);
		report("before", activity);
		run(activity, 3500);
		report("after " + activity.gameCanvas.building.getElapsed() + " s", activity);

		GameCanvas canvas = activity.gameCanvas;
		// Unlike the tap helper of the other tests, the point adds ScreenMetrics.scrollX and
		// scrollY to the cell's centre.
		float x = ScreenMetrics.slotX + canvas.building.getOffsetX() + ScreenMetrics.cellWidth / 2 + ScreenMetrics.scrollX;
		float y = ScreenMetrics.slotY + canvas.building.getOffsetY() + ScreenMetrics.cellHeight / 2 + ScreenMetrics.scrollY;
		System.out.println("tap on the building at " + (int) x + ", " + (int) y + ", ready: " + canvas.building.isReady());
		long now = SystemClock.uptimeMillis();
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		run(activity, 300);
		report("after the tap", activity);

		View screen = activity.getWindow().getDecorView();
		// Drawing the decor view into a bitmap of its own size captures the whole window; the
		// native graphics mode on the class makes the pixels real.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory, so a target directory must exist there.
		FileOutputStream out = new FileOutputStream("target/screenshot.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot (" + shot.getWidth() + "x" + shot.getHeight() + ") written to target/screenshot.png");
		activity.finish();
	}

	/** Lets the real timer and the main thread run for millis. */
	private static void run(MyLittleFarm2Activity activity, long millis) throws InterruptedException {
		// Loops on wall-clock time and idles the main looper every 20 ms, so work the running
		// timer posts in that time gets handled.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static void report(String when, MyLittleFarm2Activity activity) {
		StringBuilder line = new StringBuilder("[" + when + "] coins: " + activity.game.wallet.getCoins()
				+ "; building stage " + activity.gameCanvas.building.getStage() + "/5");
		for (ProductionSlot slot : GameCanvas.placedItems) {
			// An idle slot is reported as ready, any other with its timer in seconds.
			line.append("; type ").append(slot.getBuildingType()).append(slot.getIdle() ? " ready" : " producing (" + slot.getTimer() + " s)");
		}
		System.out.println(line);
	}
}
