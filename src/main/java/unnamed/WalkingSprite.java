package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import de.dordalix.mycityfarm.GameCanvas;

import java.util.ArrayList;

/**
 * Animates a small sprite character walking around the map.
 * It moves step by step in its current direction, picks a new direction
 * at each tile boundary, and cycles through 3 walk frames.
 */
public class WalkingSprite {

    private int     animType;           // which animation frame set in GameConfig.walkerImages
    private int     direction;          // 0=up-left 1=down-right 2=up-right 3=down-left
    private int     tileCol;
    private int     tileRow;
    private int     pixelX;
    private int     pixelY;
    /**
     * Overwritten by currentFrame() on every draw, as is bobbing, so the constructor's bob value
     * only holds until the first draw.
     */
    private boolean mirrored    = false;
    private int     frameIndex  = 0;   // cycles 0-2 for 3-frame walk cycle
    private boolean bobbing     = false;
    private int     moveOffsetX;        // sub-tile pixel offset while moving
    private int     moveOffsetY;
    private long lastFrameTime;    // frame timer — compared in milliseconds

    /**
     * @param animType  animation frame set index
     * @param direction starting direction
     * @param tileCol   starting tile column
     * @param tileRow   starting tile row
     * @param bob       whether the drawn Y position gets an extra vertical shift
     */
    public WalkingSprite(int animType, int direction, int tileCol, int tileRow, boolean bob) {
        setAnimType(animType);
        setDirection(direction);
        setTileCol(tileCol);
        setTileRow(tileRow);
        bobbing       = bob;
        // Starting the timer now makes the first update() wait a full 30 ms before moving.
        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Picks the next walking direction. If a direction is given, uses it.
     * Otherwise randomly chooses from directions that have walkable adjacent tiles.
     */
    private void chooseDirection(int[][] cellTypes, Integer forcedDir, int[][] tileMap) {
        // Move 1 (row - 1) becomes direction 2, move 2 (row + 1) becomes 3, move 3 (col - 1)
        // becomes 0 and move 4 (col + 1) becomes 1, matching how update() changes row and column
        // per direction. Any other value leaves the direction unchanged.
        Integer dir;
        if (forcedDir == null) {
            // At least one neighbour must be walkable: on an empty list, get() throws
            // IndexOutOfBoundsException whatever index is passed.
            ArrayList moves = findValidMoves(cellTypes, tileMap);
            dir = (Integer) moves.get(RenderUtils.randomInt(1, moves.size()) - 1);
        } else {
            dir = forcedDir;
        }

        // Map move constant to sprite direction index
        if      (dir == 1) { setDirection(2); }
        else if (dir == 2) { setDirection(3); }
        else if (dir == 3) { setDirection(0); }
        else if (dir == 4) { setDirection(1); }
    }

    /**
     * No bounds check here. Callers test the range first and rely on short-circuit evaluation. The
     * object array is only indexed when the cell type matches.
     */
    private boolean isTileWalkable(int row, int col, int[][] cellTypes, int[][] tileMap) {
        // Cell type 28 needs an object whose state is 0; cell type 4 needs an object of kind 37
        return (cellTypes[row][col] == GameCanvas.CELL_ROAD && GameCanvas.plots[tileMap[row][col]].getSpriteIndex() == 0)
                || (cellTypes[row][col] == GameCanvas.CELL_BUILDING && GameCanvas.placedItems[tileMap[row][col]].getBuildingType() == 37);
    }

    /**
     * Returns which directions are available from the current tile.
     * Checks bounds (46-tile wide grid) and walkability for each direction.
     */
    private ArrayList findValidMoves(int[][] cellTypes, int[][] tileMap) {
        // Slot i holds move i + 1, or 0 when blocked, so the returned list keeps the order 1, 2,
        // 3, 4.
        int[] allMoves = new int[4];

        // The bound is tested before isTileWalkable so the grids are never indexed outside 0-45.
        if (getTileRow() - 1 >= 0 && isTileWalkable(getTileRow() - 1, getTileCol(), cellTypes, tileMap))
            allMoves[0] = 1;
        if (getTileRow() + 1 < GameCanvas.GRID_SIZE && isTileWalkable(getTileRow() + 1, getTileCol(), cellTypes, tileMap))
            allMoves[1] = 2;
        if (getTileCol() - 1 >= 0 && isTileWalkable(getTileRow(), getTileCol() - 1, cellTypes, tileMap))
            allMoves[2] = 3;
        if (getTileCol() + 1 < GameCanvas.GRID_SIZE && isTileWalkable(getTileRow(), getTileCol() + 1, cellTypes, tileMap))
            allMoves[3] = 4;

        ArrayList valid = new ArrayList();
        for (int i = 0; i < allMoves.length; i++) {
            if (allMoves[i] != 0) valid.add(Integer.valueOf(allMoves[i]));
        }
        return valid;
    }

    /**
     * Returns the current animation frame bitmap based on animType, direction,
     * and frameIndex. Sets mirrored and bobbing according to the direction.
     */
    private Bitmap currentFrame() {
        int row;
        int baseFrame;

        // Walking types 9, 16 and 23 all start at column 12 and use six columns, so each
        // walkerImages row needs at least 18 entries. Unlisted types fall back to row 0, column 0.
        switch (getAnimType()) {
            case 3:  row = 0; baseFrame = 10; break;
            case 4:  row = 0; baseFrame = 8;  break;
            case 5:  row = 0; baseFrame = 6;  break;
            case 6:  row = 0; baseFrame = 0;  break;
            case 7:  row = 0; baseFrame = 2;  break;
            case 8:  row = 0; baseFrame = 4;  break;
            case 9:  row = 0; baseFrame = 12; break;
            case 10: row = 1; baseFrame = 0;  break;
            case 11: row = 1; baseFrame = 2;  break;
            case 12: row = 1; baseFrame = 4;  break;
            case 13: row = 1; baseFrame = 6;  break;
            case 14: row = 1; baseFrame = 8;  break;
            case 15: row = 1; baseFrame = 10; break;
            case 16: row = 1; baseFrame = 12; break;
            case 17: row = 2; baseFrame = 0;  break;
            case 18: row = 2; baseFrame = 2;  break;
            case 19: row = 2; baseFrame = 4;  break;
            case 20: row = 2; baseFrame = 6;  break;
            case 21: row = 2; baseFrame = 8;  break;
            case 22: row = 2; baseFrame = 10; break;
            case 23: row = 2; baseFrame = 12; break;
            default: row = 0; baseFrame = 0;  break;
        }

        // Direction must be 0-3. Any other value leaves chosen null, and draw() calls getWidth()
        // on it.
        Bitmap chosen = null;

        // Directions 0 and 2 use the three columns from baseFrame + 3, and 1 and 3 the three from
        // baseFrame. Directions 2 and 3 are drawn mirrored, and 0 and 3 get the vertical shift.
        if (getAnimType() == 23 || getAnimType() == 16 || getAnimType() == 9) {
            // Animation types 9, 16 and 23: 3 frames per facing, cycled with frameIndex
            switch (direction) {
                case 0:
                    chosen = GameConfig.walkerImages[row][baseFrame + 3 + frameIndex];
                    mirrored = false; bobbing = true;
                    break;
                case 1:
                    chosen = GameConfig.walkerImages[row][baseFrame + frameIndex];
                    mirrored = false; bobbing = false;
                    break;
                case 2:
                    chosen = GameConfig.walkerImages[row][baseFrame + 3 + frameIndex];
                    mirrored = true; bobbing = false;
                    break;
                case 3:
                    chosen = GameConfig.walkerImages[row][baseFrame + frameIndex];
                    mirrored = true; bobbing = true;
                    break;
            }
        } else {
            // Other types: one still frame per facing, directions 2 and 3 are mirrored
            switch (direction) {
                // Same pairing, one column each: baseFrame + 1 for directions 0 and 2, baseFrame
                // for 1 and 3.
                case 0:
                    chosen = GameConfig.walkerImages[row][baseFrame + 1];
                    mirrored = false; bobbing = true;
                    break;
                case 1:
                    chosen = GameConfig.walkerImages[row][baseFrame];
                    mirrored = false; bobbing = false;
                    break;
                case 2:
                    chosen = GameConfig.walkerImages[row][baseFrame + 1];
                    mirrored = true; bobbing = false;
                    break;
                case 3:
                    chosen = GameConfig.walkerImages[row][baseFrame];
                    mirrored = true; bobbing = true;
                    break;
            }
        }
        return chosen;
    }

    private boolean isMirrored() { return mirrored; }

    public int getPixelX() { return pixelX; }

    public void draw(Canvas canvas) {
        // Must run before isMirrored() and getPixelY(), since it sets the mirrored and bobbing
        // flags they read.
        Bitmap frame      = currentFrame();
        int scaledW       = (int)(frame.getWidth() * ScreenMetrics.scaleFactor);
        int scaledH       = (int)(frame.getHeight() * ScreenMetrics.scaleFactor);

        if (isMirrored()) {
            // Mirror horizontally: negative X scale with translate to keep origin correct
            ScreenMetrics.scratchMatrix.setTranslate(getPixelX() + scaledW - scaledW / 2, getPixelY() - scaledH);
            ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor * -1.0F, ScreenMetrics.scaleFactor);
        } else {
            // The sprite is centred on pixelX with its bottom edge at pixelY.
            ScreenMetrics.scratchMatrix.setTranslate(getPixelX() - scaledW / 2, getPixelY() - scaledH);
            ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
        }
        canvas.drawBitmap(frame, ScreenMetrics.scratchMatrix, null);
    }

    /**
     * Position is the caller's tile base plus the sub-tile offset. Offsets return to 0 at each
     * tile boundary, so the base must follow the new tile.
     */
    public void setPixelXWithOffset(int baseX) { pixelX = moveOffsetX + baseX; }

    /**
     * Moves the sprite a step in the current direction, cycles walk frames,
     * and chooses a new direction when a tile boundary is reached.
     * Uses System.currentTimeMillis() frame timer (~30ms between updates).
     *
     * @param cellTypes cell type grid used for walkability checks
     * @param tileMap   object index grid used for walkability checks
     */
    public void update(int[][] cellTypes, int[][] tileMap) {
        // Advances at most once per 30 ms however often it is called. Frame and movement step
        // together.
        if (System.currentTimeMillis() - lastFrameTime < 30L) return;
        lastFrameTime = System.currentTimeMillis();
        frameIndex++;
        if (frameIndex > 2) frameIndex = 0;   // cycle 0→1→2→0

        // Each step moves X by 4 and Y by 2, times scaleFactor. Example: scaleFactor 1.0 and
        // cellWidth 64 reach the 32 px boundary after 8 steps, about 240 ms per tile.
        switch (getDirection()) {
            case 0: // Moving up-left: X decreases, Y decreases
                // The int cast truncates the offset each step.
                moveOffsetX = (int)(moveOffsetX - ScreenMetrics.scaleFactor * 4.0F);
                moveOffsetY = (int)(moveOffsetY - ScreenMetrics.scaleFactor * 2.0F);
                if (moveOffsetX * -1 >= ScreenMetrics.cellWidth / 2) {
                    moveOffsetX = 0;
                    moveOffsetY = 0;
                    setTileCol(getTileCol() - 1);
                    // Straight ahead off-grid or blocked: pick randomly among open neighbours. If
                    // a side turn is open, also pick randomly. Only in a corridor is the same
                    // heading forced, where move 3 keeps direction 0. The range test precedes
                    // isTileWalkable so column -1 is never indexed.
                    if (getTileCol() - 1 < 0 || !isTileWalkable(getTileRow(), getTileCol() - 1, cellTypes, tileMap)) {
                        chooseDirection(cellTypes, null, tileMap);
                    } else if ((getTileRow() + 1 < GameCanvas.GRID_SIZE && isTileWalkable(getTileRow() + 1, getTileCol(), cellTypes, tileMap))
                            || (getTileRow() - 1 >= 0 && isTileWalkable(getTileRow() - 1, getTileCol(), cellTypes, tileMap))) {
                        chooseDirection(cellTypes, null, tileMap);
                    } else {
                        chooseDirection(cellTypes, Integer.valueOf(3), tileMap);
                    }
                }
                break;

            case 1: // Moving right-down: X increases, Y increases
                moveOffsetX = (int)(moveOffsetX + ScreenMetrics.scaleFactor * 4.0F);
                moveOffsetY = (int)(moveOffsetY + ScreenMetrics.scaleFactor * 2.0F);
                if (moveOffsetX >= ScreenMetrics.cellWidth / 2) {
                    moveOffsetX = 0;
                    moveOffsetY = 0;
                    setTileCol(getTileCol() + 1);
                    // Same three-way choice as direction 0. Move 4 keeps direction 1.
                    if (getTileCol() + 1 >= GameCanvas.GRID_SIZE || !isTileWalkable(getTileRow(), getTileCol() + 1, cellTypes, tileMap)) {
                        chooseDirection(cellTypes, null, tileMap);
                    } else if ((getTileRow() + 1 < GameCanvas.GRID_SIZE && isTileWalkable(getTileRow() + 1, getTileCol(), cellTypes, tileMap))
                            || (getTileRow() - 1 >= 0 && isTileWalkable(getTileRow() - 1, getTileCol(), cellTypes, tileMap))) {
                        chooseDirection(cellTypes, null, tileMap);
                    } else {
                        chooseDirection(cellTypes, Integer.valueOf(4), tileMap);
                    }
                }
                break;

            case 2: // Moving right-up: X increases, Y decreases
                moveOffsetX = (int)(moveOffsetX + ScreenMetrics.scaleFactor * 4.0F);
                moveOffsetY = (int)(moveOffsetY - ScreenMetrics.scaleFactor * 2.0F);
                if (moveOffsetX >= ScreenMetrics.cellWidth / 2) {
                    moveOffsetX = 0;
                    moveOffsetY = 0;
                    setTileRow(getTileRow() - 1);
                    // Same choice, with the side checks on columns. Move 1 keeps direction 2.
                    if (getTileRow() - 1 < 0 || !isTileWalkable(getTileRow() - 1, getTileCol(), cellTypes, tileMap)) {
                        chooseDirection(cellTypes, null, tileMap);
                    } else if ((getTileCol() + 1 < GameCanvas.GRID_SIZE && isTileWalkable(getTileRow(), getTileCol() + 1, cellTypes, tileMap))
                            || (getTileCol() - 1 >= 0 && isTileWalkable(getTileRow(), getTileCol() - 1, cellTypes, tileMap))) {
                        chooseDirection(cellTypes, null, tileMap);
                    } else {
                        chooseDirection(cellTypes, Integer.valueOf(1), tileMap);
                    }
                }
                break;

            case 3: // Moving down-left: X decreases, Y increases
                moveOffsetX = (int)(moveOffsetX - ScreenMetrics.scaleFactor * 4.0F);
                moveOffsetY = (int)(moveOffsetY + ScreenMetrics.scaleFactor * 2.0F);
                if (moveOffsetX * -1 >= ScreenMetrics.cellWidth / 2) {
                    moveOffsetX = 0;
                    moveOffsetY = 0;
                    setTileRow(getTileRow() + 1);
                    // Same choice, with the side checks on columns. Move 2 keeps direction 3.
                    if (getTileRow() + 1 >= GameCanvas.GRID_SIZE || !isTileWalkable(getTileRow() + 1, getTileCol(), cellTypes, tileMap)) {
                        chooseDirection(cellTypes, null, tileMap);
                    } else if ((getTileCol() + 1 < GameCanvas.GRID_SIZE && isTileWalkable(getTileRow(), getTileCol() + 1, cellTypes, tileMap))
                            || (getTileCol() - 1 >= 0 && isTileWalkable(getTileRow(), getTileCol() - 1, cellTypes, tileMap))) {
                        chooseDirection(cellTypes, null, tileMap);
                    } else {
                        chooseDirection(cellTypes, Integer.valueOf(2), tileMap);
                    }
                }
                break;
        }
    }

    public int getPixelY() {
        // The shift is added to the stored field on every call, so pixelY grows with each read
        // until setPixelYWithOffset sets it again. draw() reads it once.
        if (bobbing) pixelY += (ScreenMetrics.cellHeight / 4) + 4;
        return pixelY;
    }

    public void setPixelYWithOffset(int baseY) { pixelY = moveOffsetY + baseY; }

    public int getAnimType() { return animType; }
    public void setAnimType(int type) { animType = type; }

    public int getDirection() { return direction; }
    public void setDirection(int dir) { direction = dir; }

    public int getTileCol() { return tileCol; }
    public void setTileCol(int col) { tileCol = col; }

    public int getTileRow() { return tileRow; }
    public void setTileRow(int row) { tileRow = row; }
}
