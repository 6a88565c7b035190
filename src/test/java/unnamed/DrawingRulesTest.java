/*
 * Robolectric tests that each build a small input by hand, call one drawing, text, pricing, file
 * or touch helper, and compare the result with worked numbers. Several tests write static fields
 * of ScreenMetrics, GameConfig and GameCanvas, which all tests share. The method run after each
 * test puts back cell width, discount and fast mode, while other static fields a test sets stay as
 * that test left them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.io.DataOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import de.dordalix.mycityfarm.GameCanvas;

@RunWith(RobolectricTestRunner.class)
public class DrawingRulesTest {

	/**
	 * Undoes cell width 8, discount 20 and fast mode on, which three of the tests set, so a later
	 * test starts from cell width 160, no discount and normal speed.
	 */
	@After
	public void restoreSharedState() {
		ScreenMetrics.cellWidth = 160;
		GameConfig.itemDiscountPercent = 0;
		GameCanvas.fastMode = false;
	}

	@Test
	public void walkersWalkOnlyOnRoadPiecesAndBridgePieces() throws Exception {
		// Row 5: road, road, bridge piece (type 37), road. Beside the road: a decoration and a
		// building of another type, which are no road.
		int[][] types = new int[46][46];
		int[][] objects = new int[46][46];
		GameCanvas.plots = new RoadTile[] {new RoadTile(5, 5, 0), new RoadTile(6, 5, 0), new RoadTile(8, 5, 0), new RoadTile(6, 4, 1)};
		// Each pair is row then column, the reverse of the RoadTile arguments, because types and
		// objects are indexed [row][col].
		int[][] plotCells = {{5, 5}, {5, 6}, {5, 8}, {4, 6}};
		for (int i = 0; i < plotCells.length; i++) {
			types[plotCells[i][0]][plotCells[i][1]] = 28;
			objects[plotCells[i][0]][plotCells[i][1]] = i;
		}
		// Type 4 cells point into placedItems through objects: row 5 col 7 keeps index 0, the type
		// 37 bridge between the roads at cols 6 and 8, and row 6 col 6 points at index 1, beside
		// the road.
		GameCanvas.placedItems = new ProductionSlot[] {new ProductionSlot(7, 5, 37, false, 0), new ProductionSlot(6, 6, 28, false, 0)};
		types[5][7] = 4;
		types[6][6] = 4;
		objects[6][6] = 1;

		// With half a cell of 4 px, each step of the walker crosses a cell.
		ScreenMetrics.cellWidth = 8;
		WalkingSprite walker = new WalkingSprite(9, 1, 5, 5, false);
		Set<String> visited = new HashSet<String>();
		// Thirty updates that each cross a cell are far more than four road cells, so the walker
		// must turn at the ends, and any step off the road would show in visited.
		for (int step = 0; step < 30; step++) {
			Thread.sleep(31);
			walker.update(types, objects);
			visited.add(walker.getTileCol() + "," + walker.getTileRow());
		}
		Set<String> road = new HashSet<String>(java.util.Arrays.asList("5,5", "6,5", "7,5", "8,5"));
		// Equality checks both ways: every road cell, the bridge at 7,5 included, is reached, and
		// no other cell is.
		assertEquals(road, visited);
	}

	@Test
	public void floatingTextReachesItsTargetAndEnds() {
		// From (100, 300) to x 40 + jitter 5 and y 40: 260 px up at 14 px a step takes 19 steps.
		FloatingText text = new FloatingText(-1, 100, 300, 40, 40, 5, 0, 50);
		// After 18 steps it has risen 252 px, short of 260, so it is still active; the 19th step
		// reaches the target and ends it.
		for (int step = 0; step < 18; step++) {
			text.update();
		}
		assertTrue(text.isActive());
		text.update();
		assertFalse(text.isActive());
		assertEquals(43, text.getX());
		assertEquals(34, text.getY());

		// With 0 instead of 50 as the last argument, the text starts 40 to 60 px above y 300 and
		// ends once back at or below 300; the loop stops as soon as it ends.
		FloatingText loss = new FloatingText(-1, 100, 300, 40, 40, 5, 0, 0);
		assertTrue(loss.getY() <= 260 && loss.getY() >= 240);
		for (int step = 0; step < 5 && loss.isActive(); step++) {
			loss.update();
		}
		assertFalse(loss.isActive());
		assertTrue(loss.getY() >= 300);

		// In fast mode the same 260 px rise ends within 7 updates instead of 19.
		GameCanvas.fastMode = true;
		FloatingText fast = new FloatingText(-1, 100, 300, 40, 40, 5, 0, 50);
		for (int step = 0; step < 7; step++) {
			fast.update();
		}
		assertFalse(fast.isActive());
	}

	@Test
	public void itemPriceDependsOnLevelAvailabilityAndDiscount() {
		ItemDefinition item = new ItemDefinition();
		item.setPrice(1000);
		// Without the discounted flag the level is ignored; once discounted and available, the
		// price stays 1000 through level 7, then reads 1200 at 8, 1800 at 18 and twice the base at
		// 30.
		assertEquals(1000, item.priceForLevel(18));
		item.setDiscounted(true);
		item.setAvailable(true);
		assertEquals(1000, item.priceForLevel(7));
		assertEquals(1200, item.priceForLevel(8));
		assertEquals(1800, item.priceForLevel(18));
		assertEquals(2000, item.priceForLevel(30));
		GameConfig.itemDiscountPercent = 20;
		// The 20 percent discount applies to the level price: 1800 * 0.8 = 1440.
		assertEquals(1440, item.priceForLevel(18));
		item.setAvailable(false);
		assertEquals(20, item.priceForLevel(18));
		item.setPrice(25);
		assertEquals(5, item.priceForLevel(8));
		assertTrue(item.isAvailableAtLevel(8));
	}

	@Test
	public void formatTimeShowsHoursMinutesAndSeconds() {
		// Hours are neither padded nor wrapped at 24, minutes and seconds take two digits: 90061 s
		// is 25 h, 1 min and 1 s. A negative count shows as zero.
		assertEquals("1:02:05", RenderUtils.formatTime(3725));
		assertEquals("25:01:01", RenderUtils.formatTime(90061));
		assertEquals("0:01:01", RenderUtils.formatTime(61));
		assertEquals("0:00:09", RenderUtils.formatTime(9));
		assertEquals("0:00:00", RenderUtils.formatTime(-1));
	}

	@Test
	public void wrapTextBreaksAtSpacesAndCountsTheLines() {
		// The count of wrapped lines is left in GameConfig.wrappedLineCount. At width 8, "hello
		// world" (11 chars) and "world foo" (9) do not fit, so each word gets its own line; trim
		// drops any trailing space.
		String[] lines = RenderUtils.wrapText(new String[] {"hello world foo"}, 8, 1);
		assertEquals(3, GameConfig.wrappedLineCount);
		assertEquals("hello", lines[0].trim());
		assertEquals("world", lines[1].trim());
		assertEquals("foo", lines[2].trim());
		lines = RenderUtils.wrapText(new String[] {"short"}, 8, 1);
		assertEquals(1, GameConfig.wrappedLineCount);
		assertEquals("short", lines[0]);
		// A word longer than the line is cut at the line width, and each piece comes once.
		lines = RenderUtils.wrapText(new String[] {"abcdefghijkl xy"}, 5, 1);
		// The 12-letter word is cut into 5, 5 and 2 letters, and "xy" starts its own line rather
		// than joining "kl", giving four lines.
		assertEquals(4, GameConfig.wrappedLineCount);
		String[] pieces = {"abcde", "fghij", "kl", "xy"};
		for (int i = 0; i < pieces.length; i++) {
			assertEquals(pieces[i], lines[i].trim());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void flippedFrameInALaterRowShowsThatFrame() {
		// A sheet of 2 x 2 frames of 10 px, numbered row by row: red, green, blue, yellow.
		Bitmap sheet = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
		Paint paint = new Paint();
		for (int frame = 0; frame < 4; frame++) {
			paint.setColor(colors[frame]);
			// frame % 2 picks the column and frame / 2 the row, each 10 px, so frame 3, yellow,
			// fills 10 to 20 both ways.
			new Canvas(sheet).drawRect(frame % 2 * 10, frame / 2 * 10, frame % 2 * 10 + 10, frame / 2 * 10 + 10, paint);
		}
		Bitmap screen = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		new TiledSprite(sheet).drawFrame(new Canvas(screen), 4, 30, 30, 10, 10, true, false, true);
		// Pixel (35,35) lies inside the 10 px square drawn at (30,30); yellow there means frame 4
		// was taken from the sheet's second row despite the flip.
		assertEquals(Color.YELLOW, screen.getPixel(35, 35));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void particleFadesAsItFlies() {
		GameConfig.selectedBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		GameConfig.selectedBitmap.eraseColor(Color.WHITE);
		Particle particle = new Particle(100, 100);
		for (int step = 0; step < 10; step++) {
			particle.advance();
		}
		Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		particle.draw(new Canvas(screen));
		int[] pixels = new int[200 * 200];
		screen.getPixels(pixels, 0, 200, 0, 0, 200, 200);
		// The particle's position is not checked, so the highest alpha over the screen is taken;
		// >>> 24 moves each ARGB pixel's alpha byte down without sign, and untouched pixels stay
		// 0.
		int alpha = 0;
		for (int pixel : pixels) {
			alpha = Math.max(alpha, pixel >>> 24);
		}
		// Ten advances at 2 alpha each take the white pixel from 255 to 235.
		assertEquals(255 - 10 * 2, alpha);
	}

	@Test
	public void readSavedStringReadsWhatWriteUtfWrote() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(RenderUtils.readSavedString("CropsReadyMLC", context));
		DataOutputStream out = new DataOutputStream(context.openFileOutput("CropsReadyMLC", Context.MODE_PRIVATE));
		out.writeUTF("Wheat");
		out.close();
		assertEquals("Wheat", RenderUtils.readSavedString("CropsReadyMLC", context));
		out = new DataOutputStream(context.openFileOutput("CropsReadyMLC", Context.MODE_PRIVATE));
		out.writeUTF("-1");
		out.close();
		// A saved "-1" reads as null, the same as no saved string.
		assertNull(RenderUtils.readSavedString("CropsReadyMLC", context));
	}

	@Test
	public void scaleBitmapToScreenKeepsTheDesignSizeAndScalesOthers() {
		Bitmap art = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		// A 1280 x 752 screen returns the same bitmap object; otherwise the width scales with
		// screen width, as 300 * 854 / 1280 = 200.2 gives 200 and 200 * 1024 / 1280 = 160.
		assertSame(art, RenderUtils.scaleBitmapToScreen(art, 1280, 752));
		assertSize(200, 128, RenderUtils.scaleBitmapToScreen(art, 854, 480));
		assertSize(450, 300, RenderUtils.scaleBitmapToScreen(art, 1920, 1200));
		assertSize(160, 102, RenderUtils.scaleBitmapToScreen(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 1024, 768));
	}

	private static void assertSize(int width, int height, Bitmap bitmap) {
		assertArrayEquals(new int[] {width, height}, new int[] {bitmap.getWidth(), bitmap.getHeight()});
	}

	@Test
	public void hoverButtonIsHitInsideItsBitmapEdgesIncluded() {
		Bitmap normal = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		Bitmap pressed = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		HoverButton button = new HoverButton(normal, 100, 50, pressed);
		// The 40 x 20 bitmap at (100,50) spans x 100 to 140 and y 50 to 70 with edges counted: x
		// 99 and y 71 lie just outside, while the corner (140,70) is a hit.
		assertFalse(button.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 99, 60, 0)));
		assertFalse(button.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 120, 71, 0)));
		assertSame(normal, button.getCurrentBitmap());
		assertTrue(button.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 140, 70, 0)));
		assertSame(pressed, button.getCurrentBitmap());
		button.setX(0);
		assertSame(normal, button.getCurrentBitmap());
	}
}
