/*
 * Sets up the game and then drives it. onCreate first hands the screen size, resources and context
 * to the static helpers and loads the art, then stacks a splash over the GameCanvas. It also
 * starts the level loader, whose lines reach onLevelData, and starts the billing setup and a
 * one-second timer. onLevelData fills GameConfig.houseSlots, builds the city and removes the
 * splash. onTimerTick does nothing until buildCity has created the building.
 */
package de.dordalix.mycityfarm;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Timer;

import unnamed.BillingHelper;
import unnamed.BillingSetupListener;
import unnamed.ConsumeListener;
import unnamed.GameConfig;
import unnamed.HoverButton;
import unnamed.InventoryListener;
import unnamed.LevelLoader;
import unnamed.MessageUtils;
import unnamed.OverlayRemovalRunnable;
import unnamed.ProductionSlot;
import unnamed.PurchaseListener;
import unnamed.RenderUtils;
import unnamed.SoundManager;
import unnamed.TiledSprite;
import unnamed.UiPollTimerTask;

/**
 * The game: loads the art and the config rows, builds the city, and runs one game second a
 * second.
 */
public class MyLittleFarm2Activity extends Activity {
	private static final String TAG = "CityFarm";
	private static final String PREFS = "game";

	public GameCanvas gameCanvas;
	/** The game loop, which holds the sounds. */
	public GameLoop game;
	/** The splash over the game until the city is built. */
	public View overlayView;
	public InventoryListener inventoryListener;
	public PurchaseListener purchaseFinishedListener;
	/** Whether a purchase is checked against what the store issued before it is consumed. */
	public boolean verifyEnabled = true;
	BillingHelper billingHelper;
	Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These statics must be set before the GameCanvas is made, since its constructor places
		// its buttons from RenderUtils.screenHeight.
		RenderUtils.resources = getResources();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		RenderUtils.screenWidth = metrics.widthPixels;
		RenderUtils.screenHeight = metrics.heightPixels;
		MessageUtils.context = getApplicationContext();
		SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		// The flag is read first and then stored as false, so isFirstRun is true only on a launch
		// where no earlier run has saved it.
		GameConfig.isFirstRun = prefs.getBoolean("firstRun", true);
		prefs.edit().putBoolean("firstRun", false).apply();
		loadArt();

		gameCanvas = new GameCanvas(this);
		game = gameCanvas.gameLoop;
		ImageView splash = new ImageView(this);
		splash.setScaleType(ImageView.ScaleType.FIT_XY);
		splash.setImageBitmap(GameConfig.splashBitmap);
		overlayView = splash;
		FrameLayout frame = new FrameLayout(this);
		// The splash is added second, so it is drawn above the canvas and covers it until it is
		// removed.
		frame.addView(gameCanvas);
		frame.addView(overlayView);
		setContentView(frame);

		new LevelLoader(getResources()) {
			@Override
			protected void onPostExecute(String[] lines) {
				onLevelData(lines);
			}
		}.execute();

		inventoryListener = new InventoryListener(this);
		purchaseFinishedListener = new PurchaseListener(this);
		billingHelper = new BillingHelper(new ConsumeListener(this));
		billingHelper.startSetup(new BillingSetupListener(this));

		// The first run comes one second after setup and then one each second, on the Timer's own
		// thread; onDestroy cancels it.
		timer = new Timer();
		timer.schedule(new UiPollTimerTask(this), 1000, 1000);
	}

	/**
	 * Fills the config rows from the lines of res/raw/leveles (comma-separated values, a row a
	 * line) and loads each row's building art, builds the city and removes the splash.
	 */
	void onLevelData(String[] lines) {
		// Each line becomes one config row, and rows ends as the number of lines before the first
		// null. For example, the line "3, 37" sets houseSlots[0][0] to 3 and houseSlots[0][1] to
		// 37, and fills smallHouse[3] with house/variant3. trim allows spaces after the commas; a
		// value that is not a number makes Integer.parseInt throw.
		int rows = 0;
		while (lines[rows] != null) {
			String[] values = lines[rows].split(",");
			for (int i = 0; i < values.length; i++) {
				GameConfig.houseSlots[rows][i] = Integer.parseInt(values[i].trim());
			}
			Arrays.fill(GameConfig.smallHouse[GameConfig.houseSlots[rows][0]], art("house/variant" + GameConfig.houseSlots[rows][0]));
			rows++;
		}
		GameConfig.houseDataLoaded = true;
		// The city is built before the splash is removed, so the map is ready when it shows.
		gameCanvas.buildCity(rows);
		runOnUiThread(new OverlayRemovalRunnable(this));
	}

	/** Every bitmap the draw code reads, as plain placeholders from the assets. */
	private void loadArt() {
		GameConfig.splashBitmap = art("splash");
		GameConfig.cornerTopLeft = art("corner");
		// All four corners share one bitmap.
		GameConfig.cornerTopRight = GameConfig.cornerTopLeft;
		GameConfig.cornerBottomLeft = GameConfig.cornerTopLeft;
		GameConfig.cornerBottomRight = GameConfig.cornerTopLeft;
		GameConfig.buttonLeft = new HoverButton(art("button"), 0, 0, art("button_pressed"));
		GameConfig.buttonCenter = new HoverButton(art("button"), 0, 0, art("button_pressed"));
		GameConfig.buttonRight = new HoverButton(art("button"), 0, 0, art("button_pressed"));
		// Stages 1 to 5 go to indices 0 to 4 of the building type's row.
		for (int stage = 1; stage <= 5; stage++) {
			GameConfig.tileImages[GameCanvas.BUILDING_TYPE][stage - 1] = art("building/stage" + stage);
		}
		Arrays.fill(GameConfig.crashFrames, art("crash"));
		Arrays.fill(GameConfig.blinkFrames, art("blink"));
		Arrays.fill(GameConfig.collectImages, art("collect"));
		for (int row = 0; row < GameConfig.walkerImages.length; row++) {
			Arrays.fill(GameConfig.walkerImages[row], art("walker" + row));
		}
		GameConfig.tiledSprite = new TiledSprite(art("sheet5"));
		GameConfig.sprite = new TiledSprite(art("sheet10"));
		GameConfig.toggleBitmaps[0] = art("toggle_off");
		GameConfig.toggleBitmaps[1] = art("toggle_on");
		GameConfig.waterBitmap = art("icon/water");
		GameConfig.bridgeBitmap = art("icon/bridge");
		GameConfig.signBitmap = art("icon/sign");
		GameConfig.treeBitmap = art("icon/tree");
		GameConfig.houseBitmap = art("icon/house");
		GameConfig.shopBitmap = art("icon/shop");
		GameConfig.grassBitmap = art("grass");
		GameConfig.roadBitmap = art("road");
		GameConfig.titleBitmap = art("title");
		GameConfig.coinBitmap = art("coin");
		GameConfig.tutorialBitmap = art("tutorial");
		GameConfig.bannerBitmap = art("banner");
		GameConfig.menuBitmap = art("menu");
		GameConfig.pauseBitmap = art("pause");
		GameConfig.shadowBitmap = art("shadow");
		GameConfig.parkBitmap = art("flag");
		GameConfig.emptyBitmap = art("empty");
		GameConfig.selectedBitmap = art("particle");
		Arrays.fill(GameConfig.bridgeOverlays, art("bridge_overlay"));
		GameConfig.bridgeImages[1] = art("bridge");
		// Only index 1 onward is filled; index 0 keeps what it held.
		Arrays.fill(GameConfig.roadImages, 1, GameConfig.roadImages.length, GameConfig.roadBitmap);
	}

	private static Bitmap art(String name) {
		return RenderUtils.loadBitmap(name + ".png", false);
	}

	/** One game second: production, the buildings' timers, the auto-save, and a redraw. */
	public static void onTimerTick(MyLittleFarm2Activity activity) {
		GameCanvas canvas = activity.gameCanvas;
		// Until buildCity runs, both building and placedItems are null, so a tick stops here.
		if (canvas.building == null) {
			return;
		}
		// Adds one second of production time.
		canvas.building.updateProgress(canvas.building.getElapsed() + 1);
		for (ProductionSlot slot : GameCanvas.placedItems) {
			slot.tick();
			slot.updateTimer();
		}
		canvas.gameLoop.autoSave.saveIfDue();
		canvas.invalidate();
	}

	/** Runs the next action that the game loop queued. */
	public static void runAction(MyLittleFarm2Activity activity) {
		// Works together with GameLoop.scheduleAction, which queues an action id and posts the
		// task; each call takes one id off the queue.
		activity.game.runNextAction();
	}

	public static String getLogTag() {
		return TAG;
	}

	public static BillingHelper getBillingHelper(MyLittleFarm2Activity activity) {
		return activity.billingHelper;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true keeps the volume keys for the game's own sound level; other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			SoundManager.raiseVolume(this);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			SoundManager.lowerVolume(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.stopMusic();
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first so that no more ticks run once the activity is being
		// destroyed.
		timer.cancel();
		super.onDestroy();
	}
}
