/*
 * Robolectric tests of the game loop and touch handling on MyLittleFarm2Activity and its
 * GameCanvas. The first test drives start-up by hand and holds back AsyncTask work, so the loading
 * overlay can be seen before the level data arrives. The others start through GameTestSupport with
 * the real timer cancelled and move game time by calling onTimerTick. They cover collecting from
 * the ready building and from a ready slot, selection and the crash path, pinch zoom and drag, and
 * the volume keys.
 */
package de.dordalix.mycityfarm;

import static de.dordalix.mycityfarm.GameTestSupport.start;
import static de.dordalix.mycityfarm.GameTestSupport.tap;
import static de.dordalix.mycityfarm.GameTestSupport.tapBuilding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;

import unnamed.GameConfig;
import unnamed.ProductionSlot;
import unnamed.ScreenMetrics;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Shadow of the game's SoundPool, so a test can ask which raw sound resources were played.
	 */
	private static ShadowSoundPool sounds(MyLittleFarm2Activity activity) {
		return shadowOf(activity.game.sounds.pool);
	}

	@Test
	public void startsShowsTheCityOnceTheLevelDataIsInAndTicks() {
		List<Runnable> background = new ArrayList<Runnable>();
		// AsyncTasks are queued in background instead of run, so the overlay and the missing
		// building can be checked before loading finishes.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		MyLittleFarm2Activity activity = Robolectric.buildActivity(MyLittleFarm2Activity.class).setup().get();
		// With the real timer cancelled, only the explicit onTimerTick calls move game time.
		activity.timer.cancel();
		assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
		assertNull(activity.gameCanvas.building);
		MyLittleFarm2Activity.onTimerTick(activity);

		// Running the queued tasks and then idling the main looper delivers their results, after
		// which the overlay is gone and the houses are loaded.
		background.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.overlayView);
		assertTrue(GameConfig.houseDataLoaded);
		assertEquals(5, GameCanvas.placedItems.length);
		assertEquals(37, GameCanvas.placedItems[4].getBuildingType());
		assertEquals(15, GameCanvas.placedItems[0].getScaledCost());

		assertEquals(4, activity.gameCanvas.building.getStage());
		for (int second = 0; second < 3; second++) {
			MyLittleFarm2Activity.onTimerTick(activity);
		}
		// After one tick before loading and three after it, the building is at elapsed 48 and
		// stage 5, slot 0's timer is at 3, and the game is over.
		assertEquals(48, activity.gameCanvas.building.getElapsed());
		assertEquals(5, activity.gameCanvas.building.getStage());
		assertEquals(3, GameCanvas.placedItems[0].getTimer());
		assertTrue(GameConfig.isGameOver);
	}

	@Test
	public void tapOnReadyBuildingCollectsItsCoins() throws Exception {
		MyLittleFarm2Activity activity = start();
		GameCanvas canvas = activity.gameCanvas;
		for (int second = 0; second < 3; second++) {
			MyLittleFarm2Activity.onTimerTick(activity);
		}
		assertTrue(canvas.building.isReady());

		tapBuilding(canvas);
		// Collecting pays the coin value of the building's type, puts it back to stage 1 and adds
		// one floating text; the sound is asserted only after a draw.
		assertEquals(GameConfig.houseCoinValues[GameCanvas.BUILDING_TYPE], activity.game.wallet.getCoins());
		assertEquals(1, canvas.building.getStage());
		assertEquals(1, canvas.floatingTexts.size());
		assertNotNull(canvas.effects);
		canvas.draw(new Canvas(Bitmap.createBitmap(1280, 752, Bitmap.Config.ARGB_8888)));
		assertTrue(sounds(activity).wasResourcePlayed(R.raw.sound11));
	}

	@Test
	public void tapOnBuildingNotReadySelectsItAndSetsACrashRight() throws Exception {
		MyLittleFarm2Activity activity = start();
		GameCanvas canvas = activity.gameCanvas;
		tapBuilding(canvas);
		assertEquals(0, activity.game.wallet.getCoins());
		assertTrue(canvas.building.isSelected());
		assertTrue(canvas.building.isAnimating());
		ShadowSoundPool sounds = sounds(activity);
		// Selecting plays one of three sounds, so any of them is accepted.
		assertTrue(sounds.wasResourcePlayed(R.raw.sound8) || sounds.wasResourcePlayed(R.raw.sound9) || sounds.wasResourcePlayed(R.raw.sound10));
		assertFalse(canvas.building.finalPhase);

		// With exploding set by hand, the next tap on the building enters its final phase.
		canvas.building.exploding = true;
		tapBuilding(canvas);
		assertTrue(canvas.building.finalPhase);

		tap(canvas, 5, 300);
		assertFalse(canvas.building.isSelected());
	}

	@Test
	public void tapOnReadySlotCollectsItsCost() throws Exception {
		MyLittleFarm2Activity activity = start();
		GameCanvas canvas = activity.gameCanvas;
		canvas.draw(new Canvas(Bitmap.createBitmap(1280, 752, Bitmap.Config.ARGB_8888)));
		ProductionSlot slot = GameCanvas.placedItems[0];
		// A timer one short of the wait time lets the single tick that follows finish production,
		// so the slot is idle.
		slot.setTimer(slot.getWaitTime() - 1);
		MyLittleFarm2Activity.onTimerTick(activity);
		assertTrue(slot.getIdle());

		tap(canvas, slot.getHitX(), slot.getHitY());
		assertEquals(slot.getScaledCost(), activity.game.wallet.getCoins());
		assertFalse(slot.getIdle());
		tap(canvas, slot.getHitX(), slot.getHitY());
		assertEquals(slot.getScaledCost(), activity.game.wallet.getCoins());
		assertTrue(slot.getSelected());
	}

	@Test
	public void pinchZoomBuildsUpAndTapsAndDragsFollowTheZoomedMap() throws Exception {
		MyLittleFarm2Activity activity = start();
		GameCanvas canvas = activity.gameCanvas;
		canvas.draw(new Canvas(Bitmap.createBitmap(1280, 752, Bitmap.Config.ARGB_8888)));
		long now = SystemClock.uptimeMillis();
		pinch(canvas, now, 100, 500);
		float once = canvas.scaleFactor;
		// The span grows from 100 to 500 px, a ratio of 5, yet the asserted zoom is about 1.9; a
		// second pinch multiplies the scale again, to about its square.
		assertEquals(1.9, once, 0.1);
		pinch(canvas, now + 200, 100, 500);
		assertEquals(once * once, canvas.scaleFactor, 0.1);

		ProductionSlot slot = GameCanvas.placedItems[0];
		assertFalse(slot.getIdle());
		tap(canvas, slot.getHitX(), slot.getHitY());
		assertFalse(slot.getSelected());
		// At zoom s around the screen centre (640, 376), a map point p is drawn at (p - 640) * s +
		// 640; a tap on the unscaled hit point misses, and a tap on the mapped point selects the
		// slot.
		tap(canvas, (slot.getHitX() - 640) * canvas.scaleFactor + 640, (slot.getHitY() - 376) * canvas.scaleFactor + 376);
		assertTrue(slot.getSelected());

		// The map moves with the finger: 80 px on screen is 80 / zoom on the map. A drag is no tap.
		drag(canvas, now + 400, -80, 40);
		// With the zoom near 3.6, -80 px becomes a scrollX near -22.2 and 40 px a scrollY near
		// 11.1.
		assertEquals(-80 / canvas.scaleFactor, ScreenMetrics.scrollX, 0.01);
		assertEquals(40 / canvas.scaleFactor, ScreenMetrics.scrollY, 0.01);
		assertTrue(slot.getSelected());
	}

	/**
	 * DOWN at (600, 300), then MOVE and UP at the offset point, 20 ms apart and with one shared
	 * down time.
	 */
	private static void drag(View view, long time, int dx, int dy) {
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 600, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 600 + dx, 300 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 600 + dx, 300 + dy, 0));
	}

	/** Two fingers around the screen's middle, from span from to span to in five moves. */
	private static void pinch(View view, long time, int from, int to) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
		}
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
		for (int step = 0; step < actions.length; step++) {
			// The span stays at from for DOWN and POINTER_DOWN, then grows in fifths: from 100 to
			// 500 the moves use 180, 260, 340, 420 and 500.
			int span = step < 2 ? from : from + (to - from) * (step - 1) / 5;
			MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
			for (int i = 0; i < 2; i++) {
				coords[i] = new MotionEvent.PointerCoords();
				// The fingers sit span / 2 either side of x 640 on y 376, the centre of a 1280x752
				// screen.
				coords[i].x = 640 + (i == 0 ? -span : span) / 2.0f;
				coords[i].y = 376;
			}
			int pointers = step == 0 ? 1 : 2;
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, actions[step], pointers, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
		}
	}

	@Test
	public void volumeKeysMoveTheMusicVolume() throws Exception {
		MyLittleFarm2Activity activity = start();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// Volume up from 5 gives 6, and two volume downs give 4, so each key press is one step on
		// the music stream.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
