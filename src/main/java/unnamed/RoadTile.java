/*
 * Positions and draws one map cell from the shared ScreenMetrics scale, slot origin and cell size.
 * draw paints the sprite, possibly mirrored and with a bridge overlay. Cells under construction,
 * or calls without a canvas, go to drawWithButtons instead. That path records the cell's screen
 * centre, draws four bobbing corner markers and places the three shared GameConfig buttons below
 * the cell.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One map cell. Sprite index 0 draws a road piece chosen by roadType; any other index draws the
 * shared GameConfig.decorationImages bitmap at that index.
 */
public class RoadTile {
	private String decorationName;
	private int column = 0;
	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	private int row = 0;

	private boolean visible = true;

	public void draw(Canvas canvas, int x, int y) {
		// decorationImages[0] is read even for road tiles before being replaced, so the array must
		// have at least one slot.
		Bitmap toDraw = GameConfig.decorationImages[getSpriteIndex()];
		if( getSpriteIndex() == 0)
		{
			toDraw = getRoadBitmap();
		}
		// Centres the scaled bitmap horizontally in the cell. With slotX 0, x 64, cellWidth 64 and
		// a 40 px bitmap at scale 1.5: 0+64+32-30 = 66.
		int bgX = ScreenMetrics.slotX + x + ScreenMetrics.cellWidth / 2 - (int) (toDraw.getWidth() * ScreenMetrics.scaleFactor) / 2;
		// Bottom-aligns the scaled bitmap with the cell. With cellHeight 32 and a scaled height of
		// 48, the image top sits 16 px above y.
		int bgY = ScreenMetrics.slotY + y + (ScreenMetrics.cellHeight - (int) (toDraw.getHeight() * ScreenMetrics.scaleFactor));
		// Tall tiles bottom-align against two cell heights, so the same bitmap sits one cell lower
		// than on a normal tile.
		if( isTall())
		{
			bgY = ScreenMetrics.slotY + y + (ScreenMetrics.cellHeight*2 - (int) (toDraw.getHeight() * ScreenMetrics.scaleFactor));
		}
		// draw image
		if(isUnderConstruction() || canvas == null)
		{
			// With a null canvas, drawWithButtons still updates screenX and screenY, then returns
			// before drawing or moving any button.
			drawWithButtons(canvas,bgX,bgY,toDraw);
		}	else {
			int flipX = 1;
			// Mirroring translates by the scaled width and then scales x by -scaleFactor, so the
			// flipped image fills the same box.
			if (isMirrored()) {
				ScreenMetrics.scratchMatrix.setTranslate(bgX + toDraw.getWidth()
						* ScreenMetrics.scaleFactor, bgY);
				flipX = -1;
			} else {
				ScreenMetrics.scratchMatrix.setTranslate(bgX, bgY);
			}
			ScreenMetrics.scratchMatrix.preScale(flipX * ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
			canvas.drawBitmap(toDraw, ScreenMetrics.scratchMatrix, null);
			// Bridge road pieces get an extra unmirrored overlay half a cell lower:
			// bridgeOverlays[0] for left, bridgeOverlays[2] for right.
			if( getSpriteIndex() == 0 && roadType == RoadType.ROAD_BRIDGE_LEFT) {
				ScreenMetrics.scratchMatrix.setTranslate(bgX,
						bgY + ScreenMetrics.cellHeight/2);
				ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
				canvas.drawBitmap(GameConfig.bridgeOverlays[0], ScreenMetrics.scratchMatrix, null);
			} else {
				if( getSpriteIndex() == 0 && roadType == RoadType.ROAD_BRIDGE_RIGHT)
				{
					ScreenMetrics.scratchMatrix.setTranslate(bgX,
							bgY + ScreenMetrics.cellHeight/2);
					ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
					canvas.drawBitmap(GameConfig.bridgeOverlays[2], ScreenMetrics.scratchMatrix, null);

				}
			}
		}
	}
	/**
	 * Pixel offset of the corner markers, which drawWithButtons toggles between 0 and 10.
	 * lastToggleTime holds when it last flipped.
	 */
	private int bobOffset = 0;
	private long lastToggleTime = 0;
	private boolean showIcons = true;
	private int screenX = 0;
	private int screenY = 0;
	/**
	 * Unlike draw, this adds the map scroll offset. The stored centre is the bitmap's top-left
	 * plus half a cell, not the image's own centre.
	 */
	private void drawWithButtons(Canvas canvas, int bgX, int bgY, Bitmap toDraw) {
		int flipX = 1;
		int heightInCells = 1;
		if( isTall()) heightInCells = 2;
		// shift by the map scroll offset
		bgX = (int) ScreenMetrics.scrollX + bgX;
		bgY = (int) ScreenMetrics.scrollY + bgY;
		int centerX = bgX + ScreenMetrics.cellWidth / 2;
		int centerY = bgY + ScreenMetrics.cellHeight / 2;
		screenX = centerX;
		screenY = centerY;
		if (canvas == null){
			return;
		}
		// Top markers sit half a cell below bgY and move out and up by bobOffset. Bottom markers
		// sit one cell below and move out and down, so toggling bobOffset makes the frame pulse.
		canvas.drawBitmap(GameConfig.cornerTopRight, bgX+ ScreenMetrics.cellWidth*ScreenMetrics.scaleFactor - GameConfig.cornerTopRight.getWidth()+bobOffset, bgY - ScreenMetrics.cellHeight/2+ScreenMetrics.cellHeight-bobOffset, null);
		canvas.drawBitmap(GameConfig.cornerTopLeft, bgX-bobOffset, bgY - ScreenMetrics.cellHeight/2+ScreenMetrics.cellHeight-bobOffset, null);
		if (isMirrored()) {
			ScreenMetrics.scratchMatrix.setTranslate(bgX + toDraw.getWidth()
					* ScreenMetrics.scaleFactor, bgY);
			flipX = -1;
		} else {
			ScreenMetrics.scratchMatrix.setTranslate(bgX, bgY);
		}
		ScreenMetrics.scratchMatrix.preScale(flipX * ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);

		canvas.drawBitmap(toDraw, ScreenMetrics.scratchMatrix, null);
		canvas.drawBitmap(GameConfig.cornerBottomLeft, bgX-bobOffset, bgY+ScreenMetrics.cellHeight+bobOffset, null);
		canvas.drawBitmap(GameConfig.cornerBottomRight, bgX+ ScreenMetrics.cellWidth*ScreenMetrics.scaleFactor- GameConfig.cornerBottomRight.getWidth()+bobOffset, bgY+ScreenMetrics.cellHeight+bobOffset, null);
		// buttons
		int buttonX = 0;
		// Buttons start 6 px below the tile's scaled height, which spans two cells for tall tiles.
		int buttonY = (int) (bgY + heightInCells*ScreenMetrics.cellHeight*ScreenMetrics.scaleFactor + 6);
		buttonX = (int) (bgX + ScreenMetrics.cellWidth * ScreenMetrics.scaleFactor / 2);
		// Starts one and a half slots of width+5 left of centre, and every step uses buttonLeft's
		// width. With a centre of 200 and 30 px buttons: 200-52 = 148, then 183, then 218.
		buttonX = buttonX - ((GameConfig.buttonLeft.getCurrentBitmap().getWidth() + 5) * 3 / 2);
		GameConfig.buttonLeft.setX(buttonX);
		GameConfig.buttonLeft.setY(buttonY);
		buttonX += GameConfig.buttonLeft.getCurrentBitmap().getWidth() + 5;
		GameConfig.buttonCenter.setX(buttonX);
		GameConfig.buttonCenter.setY(buttonY);
		buttonX += GameConfig.buttonLeft.getCurrentBitmap().getWidth() + 5;
		GameConfig.buttonRight.setX(buttonX);
		GameConfig.buttonRight.setY(buttonY);
		if (isShowIcons())
			GameConfig.buttonLeft.draw(canvas);

		GameConfig.buttonRight.draw(canvas);

		// Road tiles hide the centre button by moving it to x -1000, so its hit box leaves the
		// visible area.
		if (getSpriteIndex() == 0) {
			GameConfig.buttonCenter.setX(-1000);
		} else {
			GameConfig.buttonCenter.draw(canvas);
		}
		// Flips bobOffset at most every 120 ms, checked only on draw, so the pulse rate follows
		// the frame timing.
		if (System.currentTimeMillis() - lastToggleTime >= 120) {
			lastToggleTime = System.currentTimeMillis();
			if (bobOffset == 0) {
				bobOffset = 10;
			} else {
				bobOffset = 0;
			}

		}
	}

	private int spriteIndex;
	private boolean mirrored = false;
	private boolean underConstruction = false;

	public void setRoadType(RoadType roadType) {
		this.roadType = roadType;
	}

	private boolean tall = false;
	private RoadType roadType = RoadType.ROAD_4_CORNER;
	public RoadTile(int column, int row, int spriteIndex) {
		this.column = column;
		this.row = row;
		this.spriteIndex = spriteIndex;
	}

	/**
	 * Decoration bitmaps load lazily into the shared decorationImages slot only if it is still
	 * empty. Tiles with the same index share whichever image loaded first; road tiles load nothing.
	 */
	public void setDecorationName(String decorationName) {
		this.decorationName = decorationName;
		if (getSpriteIndex() != 0) {
			if (GameConfig.decorationImages[spriteIndex] == null) {
				loadDecoration(spriteIndex);
			}
		}
	}

	private void loadDecoration(int index) {
		String name = "decoration/" + getDecorationName() + ".png";
		GameConfig.decorationImages[index] = RenderUtils
				.loadBitmap(name, false);
	}

	/**
	 * Both bridge directions share bridgeImages[1] and differ only by the overlay in draw. A shape
	 * not listed returns null, and under construction always overrides to roadImages[3].
	 */
	private Bitmap getRoadBitmap() {
		Bitmap toDraw = null;
		switch (roadType) {
		case ROAD_BRIDGE_RIGHT:
		case ROAD_BRIDGE_LEFT:
			toDraw = GameConfig.bridgeImages[1];
			break;
		case ROAD_4_CORNER:
			toDraw = GameConfig.roadImages[3];
			break;
		case ROAD_LEFT_RIGHT:
			toDraw = GameConfig.roadImages[9];
			break;
		case ROAD_UP_DOWN:
			toDraw = GameConfig.roadImages[6];
			break;
		case ROAD_CORNER_LEFT:
			toDraw = GameConfig.roadImages[10];
			break;
		case ROAD_CORNER_RIGHT:
			toDraw = GameConfig.roadImages[4];
			break;
		case ROAD_CORNER_UP:
			toDraw = GameConfig.roadImages[7];
			break;
		case ROAD_CORNER_DOWN:
			toDraw = GameConfig.roadImages[1];
			break;
		default:

			break;
		}
		if( isUnderConstruction())
	    {
		   	toDraw = GameConfig.roadImages[3];
	    }
		return toDraw;

	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getSpriteIndex() {
		return spriteIndex;
	}

	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
	}

	public void setUnderConstruction(boolean underConstruction) {
		this.underConstruction = underConstruction;
	}

	public void setTall(boolean tall) {
		this.tall = tall;
	}

	private boolean selected = false;
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isTall() {
		return tall;
	}
	public boolean isMirrored() {
		return mirrored;
	}

	public boolean isUnderConstruction() {
		return underConstruction;
	}
	public boolean isShowIcons() {
		return showIcons;
	}
	public void setShowIcons(boolean showIcons) {
		this.showIcons = showIcons;
	}
	public int getScreenX() {
		return screenX;
	}
	public int getScreenY() {
		return screenY;
	}
	public RoadType getRoadType() {
		return roadType;
	}
	public String getDecorationName() {
		return decorationName;
	}
	public boolean isSelected() {
		return selected;
	}
}
