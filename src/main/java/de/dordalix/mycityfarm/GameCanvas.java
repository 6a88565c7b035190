package de.dordalix.mycityfarm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BillingPurchaseListener;
import unnamed.EffectLayer;
import unnamed.FacebookDialogListener;
import unnamed.FloatingText;
import unnamed.FriendInfo;
import unnamed.GameConfig;
import unnamed.HarvestMarker;
import unnamed.HoverButton;
import unnamed.ItemDefinition;
import unnamed.LevelMarker;
import unnamed.MessageUtils;
import unnamed.ProductionBuilding;
import unnamed.ProductionSlot;
import unnamed.RenderUtils;
import unnamed.RoadTile;
import unnamed.RoadType;
import unnamed.ScreenMetrics;
import unnamed.ShopItem;
import unnamed.SoundManager;
import unnamed.SwitchSprite;
import unnamed.TimedSprite;
import unnamed.WalkingSprite;
import unnamed.ZoomListener;

/**
 * The game's view: an isometric city on a 46 x 46 grid, with the HUD over it. Cell (col, row)
 * lies at isoX, isoY from the map origin ScreenMetrics.slotX, slotY; the map scroll is
 * ScreenMetrics.scrollX, scrollY.
 */
public class GameCanvas extends View {
	/** A city event that buildings of type 33 and 35 wait for while it is enabled. */
	public static class CityEvent {
		boolean inProgress = false;
		boolean finished = false;

		public boolean isInProgress() {
			return inProgress;
		}

		public boolean isFinished() {
			return finished;
		}
	}

	public static final int GRID_SIZE = 46;
	/** Cell types of the grid that WalkingSprite reads. */
	public static final int CELL_ROAD = 28;
	public static final int CELL_BUILDING = 4;
	/** Type of the ProductionBuilding; also its index in GameConfig.houseCoinValues. */
	public static final int BUILDING_TYPE = 2;
	/** The building type of the bridge's middle piece. */
	static final int BRIDGE_TYPE = 37;
	/** The road runs along ROAD_ROW, with the bridge at BRIDGE_COL; a side road runs along SIDE_COL. */
	static final int ROAD_ROW = 22;
	static final int BRIDGE_COL = 23;
	static final int SIDE_COL = 19;
	/** Where a won coin floats to: the coin count. */
	static final int COIN_X = 40;
	static final int COIN_Y = 40;
	/** FloatingText icon of coins. */
	static final int COIN_ICON = 5;
	static final int DRAG_SLOP = 10;

	public static boolean fastMode = false;
	public static List<ShopItem> shopItems = new ArrayList<ShopItem>();
	public static List<ItemDefinition> itemCatalog = new ArrayList<ItemDefinition>();
	public static boolean firstEventEnabled = false;
	public static CityEvent firstEvent = new CityEvent();
	public static boolean secondEventEnabled = false;
	public static CityEvent secondEvent = new CityEvent();
	public static boolean markerAnimationRunning = false;
	public static boolean switchSpriteActive = false;
	public static boolean timedSpriteActive = false;
	/** Road pieces and decorations (cells of type 28), by object index. */
	public static RoadTile[] plots;
	/** Buildings of the config rows (cells of type 4), by object index. */
	public static ProductionSlot[] placedItems;

	/** What the Facebook login leads to: 0 nothing, 1 the friends, 2 and 3 a wall post. */
	public int shareMode = 0;
	public boolean shareInProgress = false;
	public boolean adsDisabled = false;
	public int friendTotal = 0;
	public int friendsLoaded = 0;
	public int friendsOffset = 0;
	public int friendIndex = 0;
	/** Friends shown in the game, added from Facebook's background thread. */
	public final List<FriendInfo> friendList = new CopyOnWriteArrayList<FriendInfo>();
	public int nextScreen = 0;
	/** Zoom of the map, set by ZoomListener. */
	public float scaleFactor = 1.0f;
	public final GameLoop gameLoop;

	/** Cell type and object index of each cell, by row and column. */
	final int[][] cellTypes = new int[GRID_SIZE][GRID_SIZE];
	final int[][] cellObjects = new int[GRID_SIZE][GRID_SIZE];
	/** Null until the city is built. */
	ProductionBuilding building;
	HarvestMarker harvestMarker;
	LevelMarker levelMarker;
	SwitchSprite switchSprite;
	TimedSprite timedSprite;
	final List<WalkingSprite> walkers = new ArrayList<WalkingSprite>();
	final List<FloatingText> floatingTexts = new ArrayList<FloatingText>();
	EffectLayer effects;
	final HoverButton buyButton;
	final HoverButton friendsButton;
	final HoverButton shareButton;
	private final ScaleGestureDetector scaleDetector;
	private final Paint textPaint;
	private final Paint buttonPaint;
	private float lastTouchX;
	private float lastTouchY;
	private boolean dragged;

	public GameCanvas(MyLittleFarm2Activity activity) {
		super(activity);
		gameLoop = new GameLoop(this);
		scaleDetector = new ScaleGestureDetector(activity, new ZoomListener(this));
		textPaint = RenderUtils.createTextPaint(Color.WHITE, 0, 28, Paint.Align.LEFT, Color.BLACK, Typeface.DEFAULT_BOLD);
		buttonPaint = RenderUtils.createTextPaint(Color.WHITE, 0, 26, Paint.Align.CENTER, Color.BLACK, Typeface.DEFAULT_BOLD);
		Bitmap button = RenderUtils.loadBitmap("hud_button.png", false);
		Bitmap pressed = RenderUtils.loadBitmap("hud_button_pressed.png", false);
		int y = RenderUtils.screenHeight - button.getHeight() - 20;
		buyButton = new HoverButton(button, 20, y, pressed);
		friendsButton = new HoverButton(button, 40 + button.getWidth(), y, pressed);
		shareButton = new HoverButton(button, 60 + 2 * button.getWidth(), y, pressed);
	}

	public static Context getContext(GameCanvas canvas) {
		return canvas.getContext();
	}

	public static MyLittleFarm2Activity getActivityContext(GameCanvas canvas) {
		return (MyLittleFarm2Activity) canvas.getContext();
	}

	static int isoX(int col, int row) {
		return (col - row) * ScreenMetrics.cellWidth / 2;
	}

	static int isoY(int col, int row) {
		return (col + row) * ScreenMetrics.cellHeight / 2;
	}

	/**
	 * Builds the city from the first rows of GameConfig.houseSlots, the config rows: column 0 is a
	 * row's variant and column 1 its building type. Each row gets a built ProductionSlot; the
	 * bridge type stands in the road, the others beside it.
	 */
	void buildCity(int rows) {
		ScreenMetrics.slotX = RenderUtils.screenWidth / 2 - ScreenMetrics.cellWidth / 2 - isoX(BRIDGE_COL, ROAD_ROW);
		ScreenMetrics.slotY = RenderUtils.screenHeight / 2 - ScreenMetrics.cellHeight / 2 - isoY(BRIDGE_COL, ROAD_ROW);

		List<RoadTile> tiles = new ArrayList<RoadTile>();
		for (int col = 16; col <= 30; col++) {
			if (col != BRIDGE_COL) {
				RoadTile road = new RoadTile(col, ROAD_ROW, 0);
				road.setRoadType(col == BRIDGE_COL - 1 ? RoadType.ROAD_BRIDGE_LEFT
						: col == BRIDGE_COL + 1 ? RoadType.ROAD_BRIDGE_RIGHT
						: col == SIDE_COL ? RoadType.ROAD_4_CORNER : RoadType.ROAD_LEFT_RIGHT);
				road.setUnderConstruction(col == 30);
				tiles.add(road);
			}
		}
		for (int row = 17; row < ROAD_ROW; row++) {
			RoadTile road = new RoadTile(SIDE_COL, row, 0);
			road.setRoadType(RoadType.ROAD_UP_DOWN);
			tiles.add(road);
		}
		RoadTile tree = new RoadTile(21, 24, 1);
		tree.setDecorationName("tree");
		tiles.add(tree);
		plots = tiles.toArray(new RoadTile[0]);
		for (int i = 0; i < plots.length; i++) {
			cellTypes[plots[i].getRow()][plots[i].getColumn()] = CELL_ROAD;
			cellObjects[plots[i].getRow()][plots[i].getColumn()] = i;
		}

		placedItems = new ProductionSlot[rows];
		for (int i = 0; i < rows; i++) {
			int type = GameConfig.houseSlots[i][1];
			int col = type == BRIDGE_TYPE ? BRIDGE_COL : 21 + 2 * i;
			int row = type == BRIDGE_TYPE ? ROAD_ROW : 20;
			placedItems[i] = new ProductionSlot(col, row, type, false, GameConfig.houseSlots[i][0]);
			placedItems[i].setSlotIndex(1);
			placedItems[i].setDisabled(true);
			cellTypes[row][col] = CELL_BUILDING;
			cellObjects[row][col] = i;
		}

		building = new ProductionBuilding(BUILDING_TYPE, isoX(26, 24), isoY(26, 24));
		// One minute of production, of which 45 seconds have passed: stage 4 of 5.
		building.setMinutes(1);
		building.updateProgress(45);

		harvestMarker = new HarvestMarker();
		harvestMarker.setVisible(true);
		levelMarker = new LevelMarker(30, 24);
		markerAnimationRunning = true;
		switchSprite = new SwitchSprite(31, 17);
		switchSpriteActive = true;
		timedSprite = new TimedSprite(28, 19);
		timedSpriteActive = true;
		walkers.add(new WalkingSprite(9, 1, 17, ROAD_ROW, false));
		walkers.add(new WalkingSprite(16, 0, 28, ROAD_ROW, false));
		walkers.add(new WalkingSprite(23, 3, SIDE_COL, 18, false));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(60, 140, 60));
		if (building == null) {
			return;
		}
		canvas.save();
		canvas.scale(scaleFactor, scaleFactor, getWidth() / 2.0f, getHeight() / 2.0f);
		canvas.save();
		canvas.translate(ScreenMetrics.scrollX, ScreenMetrics.scrollY);
		for (RoadTile tile : plots) {
			if (!tile.isUnderConstruction()) {
				tile.draw(canvas, isoX(tile.getColumn(), tile.getRow()), isoY(tile.getColumn(), tile.getRow()));
			}
		}
		for (ProductionSlot slot : placedItems) {
			slot.drawBuilding(canvas, isoX(slot.getCellX(), slot.getCellY()), isoY(slot.getCellX(), slot.getCellY()), false);
		}
		if (!building.isAnimating()) {
			building.draw(canvas, building.getOffsetX(), building.getOffsetY(), false);
		}
		for (WalkingSprite walker : walkers) {
			walker.update(cellTypes, cellObjects);
			walker.setPixelXWithOffset(ScreenMetrics.slotX + isoX(walker.getTileCol(), walker.getTileRow()) + ScreenMetrics.cellWidth / 2);
			walker.setPixelYWithOffset(ScreenMetrics.slotY + isoY(walker.getTileCol(), walker.getTileRow()) + ScreenMetrics.cellHeight / 2);
			walker.draw(canvas);
		}
		canvas.restore();

		// The pieces below add the map scroll themselves.
		for (RoadTile tile : plots) {
			if (tile.isUnderConstruction()) {
				tile.draw(canvas, isoX(tile.getColumn(), tile.getRow()), isoY(tile.getColumn(), tile.getRow()));
			}
		}
		if (building.isAnimating()) {
			building.draw(canvas, building.getOffsetX(), building.getOffsetY(), false);
		}
		if (harvestMarker.isVisible()) {
			harvestMarker.draw(canvas, isoX(28, 23), isoY(28, 23), GameConfig.waterBitmap, GameConfig.treeBitmap);
		}
		if (markerAnimationRunning) {
			levelMarker.update();
		}
		levelMarker.setPosX(screenX(levelMarker.getLevel() - 12, levelMarker.getLane()));
		levelMarker.setPosY(screenY(levelMarker.getLevel() - 12, levelMarker.getLane()));
		levelMarker.draw(canvas);
		if (switchSpriteActive) {
			switchSprite.animate();
		}
		switchSprite.setX(screenX(switchSprite.getStage() - 8, switchSprite.getLevel()));
		switchSprite.setY(screenY(switchSprite.getStage() - 8, switchSprite.getLevel()));
		switchSprite.draw(canvas);
		if (timedSpriteActive) {
			timedSprite.update();
		}
		timedSprite.setX(screenX(timedSprite.getStage() - 8, timedSprite.getLevel()));
		timedSprite.setY(screenY(timedSprite.getStage() - 8, timedSprite.getLevel()));
		timedSprite.draw(canvas);
		canvas.restore();

		drawHud(canvas);
		invalidate();
	}

	/** Screen position of a cell's corner, with the map scroll. */
	private static int screenX(int col, int row) {
		return ScreenMetrics.slotX + isoX(col, row) + (int) ScreenMetrics.scrollX;
	}

	private static int screenY(int col, int row) {
		return ScreenMetrics.slotY + isoY(col, row) + (int) ScreenMetrics.scrollY;
	}

	private void drawHud(Canvas canvas) {
		if (effects != null) {
			effects.updateEffects(canvas.getClipBounds());
			effects.drawEffects(canvas);
		}
		for (Iterator<FloatingText> it = floatingTexts.iterator(); it.hasNext();) {
			FloatingText text = it.next();
			text.update();
			text.draw(canvas, textPaint);
			if (!text.isActive()) {
				it.remove();
			}
		}
		canvas.drawBitmap(GameConfig.coinBitmap, 20, 20, null);
		canvas.drawText(String.valueOf(gameLoop.wallet.getCoins()), 60, 48, textPaint);
		int y = 20;
		for (FriendInfo friend : friendList) {
			if (friend.getPicture() != null) {
				canvas.drawBitmap(friend.getPicture(), null, new Rect(getWidth() - 280, y, getWidth() - 230, y + 50), null);
			}
			canvas.drawText(friend.getName(), getWidth() - 220, y + 36, textPaint);
			y += 60;
		}
		buyButton.drawWithText(canvas, "Buy coins", buttonPaint, 0, 0);
		friendsButton.drawWithText(canvas, "Friends", buttonPaint, 0, 0);
		shareButton.drawWithText(canvas, "Share", buttonPaint, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (building == null) {
			return true;
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = event.getX();
				lastTouchY = event.getY();
				dragged = false;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A pinch is no tap.
				dragged = true;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = event.getX() - lastTouchX;
				float dy = event.getY() - lastTouchY;
				if (event.getPointerCount() == 1 && (dragged || Math.abs(dx) + Math.abs(dy) > DRAG_SLOP)) {
					dragged = true;
					// The map is drawn zoomed, so it moves by the finger's move over the zoom.
					ScreenMetrics.scrollX += dx / scaleFactor;
					ScreenMetrics.scrollY += dy / scaleFactor;
					lastTouchX = event.getX();
					lastTouchY = event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!dragged) {
					tap(event);
				}
				break;
		}
		invalidate();
		return true;
	}

	/**
	 * The HUD buttons take the raw point; the map, drawn zoomed about the view's centre, takes the
	 * point of the map under the finger.
	 */
	private void tap(MotionEvent event) {
		MyLittleFarm2Activity activity = getActivityContext(this);
		MotionEvent onMap = MotionEvent.obtain(event);
		onMap.setLocation((event.getX() - getWidth() / 2.0f) / scaleFactor + getWidth() / 2.0f,
				(event.getY() - getHeight() / 2.0f) / scaleFactor + getHeight() / 2.0f);
		if (buyButton.handleTouch(event)) {
			MyLittleFarm2Activity.getBillingHelper(activity).startSetup(new BillingPurchaseListener(activity));
		} else if (friendsButton.handleTouch(event)) {
			openFacebookLogin(1);
		} else if (shareButton.handleTouch(event)) {
			openFacebookLogin(2);
		} else if (switchSprite.isTouched(onMap)) {
			switchSprite.setToggled(!switchSprite.isToggled());
		} else {
			tapCity(onMap.getX(), onMap.getY(), event);
		}
		onMap.recycle();
	}

	private void openFacebookLogin(int mode) {
		shareMode = mode;
		MessageUtils.showMessage("Connecting to Facebook...");
		gameLoop.facebook.authorize(getContext(), new FacebookDialogListener(this));
	}

	/**
	 * A tap on a ready building collects it; on another building it selects it, and sets a crashed
	 * one right. A tap elsewhere clears the selection. (x, y) is the tapped point of the map; won
	 * coins start at the finger.
	 */
	private void tapCity(float x, float y, MotionEvent finger) {
		int left = ScreenMetrics.slotX + building.getOffsetX() + (int) ScreenMetrics.scrollX;
		int top = ScreenMetrics.slotY + building.getOffsetY() + (int) ScreenMetrics.scrollY;
		boolean onBuilding = x >= left && x < left + ScreenMetrics.cellWidth && y >= top && y < top + ScreenMetrics.cellHeight;
		ProductionSlot tapped = null;
		for (ProductionSlot slot : placedItems) {
			slot.setSelected(false);
			if (Math.abs(x - slot.getHitX()) < ScreenMetrics.cellWidth / 2 && Math.abs(y - slot.getHitY()) < ScreenMetrics.cellHeight / 2) {
				tapped = slot;
			}
		}
		building.setSelected(false);
		building.setAnimating(false);
		if (onBuilding && building.isReady()) {
			building.updateProgress(0);
			collect(GameConfig.houseCoinValues[BUILDING_TYPE], finger.getX(), finger.getY());
		} else if (tapped != null && tapped.getIdle()) {
			collect(tapped.getScaledCost(), finger.getX(), finger.getY());
			tapped.setDisabled(true);
		} else if (onBuilding) {
			if (building.exploding) {
				building.finalPhase = true;
			}
			building.setSelected(true);
			building.setAnimating(true);
			SoundManager.playRandomSound(getContext(), getActivityContext(this));
		} else if (tapped != null) {
			if (tapped.getFinished()) {
				tapped.setAnimating(true);
			}
			tapped.setSelected(true);
			SoundManager.playRandomSound(getContext(), getActivityContext(this));
		}
	}

	private void collect(int coins, float x, float y) {
		winCoins(coins, (int) x, (int) y);
		effects = new EffectLayer(20, (int) x, (int) y);
		SoundManager.playFixedSound(getContext(), 11, getActivityContext(this));
	}

	/** Adds coins to the wallet and floats them from (x, y) to the coin count. */
	void winCoins(int coins, int x, int y) {
		gameLoop.wallet.addCoins(coins);
		floatingTexts.add(new FloatingText(COIN_ICON, x, y, COIN_X, COIN_Y, 20, 0, coins));
	}
}
