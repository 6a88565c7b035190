/*
 * Models one building on the farm grid: its cell position, three parallel five-entry per-slot
 * arrays, timers, animation state and flags, plus all of its drawing. The constructor seeds timing
 * and cost values from the GameConfig.houseSlots row whose first entry equals the variant. tick
 * counts timer up and marks a disabled slot idle once timer reaches waitTime. updateTimer counts
 * timeLeft down until finished is set, and drawSparkle resets timeLeft after its crash animation.
 * drawBuilding chooses between a collected, an animated-type and a house-image render, and its
 * calls to computeDrawX and computeSlotY also refresh the cached hitX and hitY.
 */
package unnamed;

import android.graphics.Canvas;

import de.dordalix.mycityfarm.GameCanvas;

public class ProductionSlot {
    private int screenX;
    private boolean boosted;
    private int[] bonuses;
    private boolean selected;
    private int buildingType;
    private int cropTime;
    private int[] slotTimes;
    private int gridX;
    private int cellY;
    private boolean wilted;
    private boolean hovered;
    private int offsetX;
    private boolean active;
    private int rotation;
    private int[] costs;
    private int gridY;
    private boolean disabled;
    private int slotIndex;
    private int phase;
    private int cellX;
    private int hitY;
    private boolean animating;
    private int waitTime;
    private int[] prices;
    /**
     * Counted down by updateTimer. It starts at 20 and is reset to 600, less discountPercent, when
     * the crash animation in drawSparkle ends.
     */
    private int timeLeft;
    private SlotState state;
    /**
     * Counted up by tick and held at 9,900,000. setHovered, setDisabled and setIdle each reset it
     * to 0.
     */
    private int timer;
    /**
     * One throttle clock shared by drawAnimatedOverlay, the collected-corner pulse and the type-36
     * sprite. Whichever of them runs in a frame moves it forward, so they pace each other.
     */
    private long lastTickMs;
    private int totalTime;
    private int step;
    private boolean autoHarvest;
    /**
     * Toggles between 0 and 10 in the collected render, pushing the four corner bitmaps 10 px away
     * from the house on alternate ticks.
     */
    private int tickCounter;
    private int growTime;
    private boolean full;
    /**
     * Values 2 to 6 select the price and time multipliers. Stage 1 or any other value falls back
     * to 1.0.
     */
    private int stage;
    /**
     * Per-slot item ids: drawPlant uses each entry as a key into itemCatalog. Indexed 0 to 4, in
     * step with slotTimes and slotStates.
     */
    private int slotCounts[];
    private boolean idle;
    /**
     * Per-slot codes. 0 and 1 count as idle, 2 triggers the animated overlay and 3 shows the
     * slot's item icon.
     */
    private int slotStates[];
    private int maxSlots;
    private int capacity;
    private boolean upgradable;
    private boolean collected;
    private int hitX;
    private int level;
    private int anchorY;
    private int bonusLevel;
    private boolean locked;
    private int baseTime;

    /**
     * Frame counter for sprite sheets. It cycles 1 to 5 in drawAnimatedOverlay and 1 to 10 for
     * building type 36.
     */
    private int spriteFrame;
    private boolean finished;
    private int pendingCount;
    private int offsetY;
    private int maxGrowTime;
    private String label;
    private boolean expired;
    private int harvestLevel;
    private int stock;
    private int variant;
    /**
     * Throttle clock for drawSparkle only, so its 300 ms and 150 ms steps do not disturb
     * lastTickMs.
     */
    private long lastAnimMs;

    private int baseCost;
    /**
     * Index into crashFrames or blinkFrames. drawSparkle keeps it in the range 0 to 3.
     */
    private int animFrame;

    /**
     * Every field is first given a default, then the position, type and variant are applied, and
     * finally values are loaded from the config table. If no config row matches the variant, every
     * looked-up value, and therefore waitTime and growTime, is 0.
     */
    public ProductionSlot(final int cellX, final int cellY, final int buildingType, final boolean upgradable, final int variant) {
        this.stage = 1;
        this.active = true;
        this.locked = false;
        this.capacity = 1;
        this.disabled = false;
        this.costs = new int[3];
        this.prices = new int[3];
        this.hitX = 0;
        this.hitY = 0;
        this.collected = false;
        this.expired = false;
        this.cropTime = 0;
        this.hovered = false;
        this.waitTime = 0;
        this.slotIndex = 0;
        this.growTime = 120;
        this.maxGrowTime = 120;
        this.autoHarvest = false;
        this.pendingCount = 0;
        this.totalTime = 3600;
        this.idle = true;
        this.timer = 0;
        this.stock = 0;
        this.lastTickMs = 0L;
        this.tickCounter = 0;
        this.spriteFrame = 1;
        this.slotCounts = new int[5];
        this.slotTimes = new int[5];
        this.step = 0;
        this.selected = false;
        this.slotStates = new int[5];
        this.buildingType = 0;
        this.maxSlots = 5;
        this.full = false;
        this.variant = 0;
        this.wilted = false;
        this.timeLeft = 20;
        this.finished = false;
        this.animating = false;
        this.lastAnimMs = 0L;
        this.animFrame = 0;
        this.bonuses = new int[4];
        // variant must be assigned before the lookupConfig calls below, because each lookup
        // matches rows on it.
        this.variant = variant;
        this.cellX = cellX;
        this.cellY = cellY;
        // Derived grid coordinates. For example, cellX 4 and cellY 7 give gridX 4, gridY 8,
        // screenX 5, offsetX 7, offsetY 5 and anchorY 8. setCellPosition repeats this only for
        // upgradable slots.
        this.setGridX(cellX);
        this.setGridY(cellY + 1);
        this.setScreenX(cellX + 1);
        this.setOffsetX(cellY);
        this.setOffsetY(cellX + 1);
        this.setAnchorY(cellY + 1);
        this.buildingType = buildingType;
        this.upgradable = upgradable;
        this.state = SlotState.CHOOSE;
        this.setWilted(false);
        this.bonusLevel = 0;
        // Columns 12, 9 and 19 are stored as read. Columns 13 and 21 are multiplied by 60, so a
        // table value of 2 becomes 120.
        this.baseTime = this.lookupConfig(12);
        this.baseCost = this.lookupConfig(9);
        this.cropTime = this.lookupConfig(19);
        this.waitTime = this.lookupConfig(13) * 60;
        this.growTime = this.lookupConfig(21) * 60;
        this.maxGrowTime = this.lookupConfig(21) * 60;
        // Only type 31 loads four bonuses, from columns 15 to 18. Every other type keeps four
        // zeros.
        if (buildingType == 31) {
            this.bonuses[0] = this.lookupConfig(15);
            this.bonuses[1] = this.lookupConfig(16);
            this.bonuses[2] = this.lookupConfig(17);
            this.bonuses[3] = this.lookupConfig(18);
        }
        this.phase = 1;
        // Slots 0 and 1 start at 0 and slots 2 to 4 start at 1, so a new building passes
        // allIdleStates and isAllIdle.
        for (int i = 0; i < 5; ++i) {
            this.slotStates[i] = ((i < 2) ? 0 : 1);
        }
    }

    // Reads the given column of the config row whose first entry matches this slot's variant.
    private int lookupConfig(final int column) {
        int value = 0;
        // The first row whose column 0 equals variant wins. That column must exist in that row, or
        // the read throws.
        for (int i = 0; i < GameConfig.houseSlots.length; ++i) {
            if (this.variant == GameConfig.houseSlots[i][0]) {
                value = GameConfig.houseSlots[i][column];
                break;
            }
        }
        return value;
    }

    /**
     * Draws the wobbling marker only while the slot is selected.
     */
    private void drawFlag(final Canvas canvas, final int x, final int y) {
        if (this.getSelected()) {
            RenderUtils.drawWobbling(canvas, x, y, 0);
        }
    }

    /**
     * Drawing priority: any slot in state 2 shows the animated overlay; otherwise the first slot
     * in state 3 shows its item icon; otherwise, if every slot is 0 or 1, the title bitmap is
     * drawn. mapX and mapY are raw offsets and are added to slotX and slotY here.
     */
    private void drawPlant(final Canvas canvas, final int mapX, final int mapY, final int frame) {
        // An EMPTY state draws nothing. setStateOrdinal never chooses EMPTY.
        if (this.state == SlotState.EMPTY) {
            return;
        }
        if (this.hasReadyState()) {
            this.drawAnimatedOverlay(canvas, mapX, mapY, frame);
        } else if (this.hasWorkingState()) {
            // Stops at the first slot in state 3, so at most one icon is drawn even if several
            // slots are working.
            for (int i = 0; i < 5; ++i) {
                if (this.slotStates[i] == 3) {
                    final int itemId = this.getSlotCounts()[i];
                    RenderUtils.drawPulsingBitmap(canvas, GameCanvas.itemCatalog.get(itemId).getIcon(), ScreenMetrics.slotX + mapX + ScreenMetrics.cellWidth / 2, ScreenMetrics.slotY + mapY + ScreenMetrics.cellHeight / 2 - GameCanvas.itemCatalog.get(itemId).getIcon().getHeight(), 0.7f, 0.4f);
                    break;
                }
            }
        } else if (this.allIdleStates()) {
            // Horizontal centring uses titleBitmap's width, but vertical placement uses the
            // house image height for this variant and frame, so frame must be a valid index.
            canvas.drawBitmap(GameConfig.titleBitmap, ScreenMetrics.slotX + mapX + ScreenMetrics.cellWidth / 2 - GameConfig.titleBitmap.getWidth() / 2, ScreenMetrics.slotY + mapY + ScreenMetrics.cellHeight / 2 - GameConfig.smallHouse[this.getVariant()][frame].getHeight() + 14, null);
        }
    }

    /**
     * True as soon as any of the five slots holds 2. Gives the same result as hasHarvestState.
     */
    private boolean hasReadyState() {
        boolean found = false;
        for (int i = 0; i < 5; ++i) {
            if (this.slotStates[i] == 2) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * True as soon as any of the five slots holds 3.
     */
    private boolean hasWorkingState() {
        boolean found = false;
        for (int i = 0; i < 5; ++i) {
            if (this.slotStates[i] == 3) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * True only if every slot holds 0 or 1. It stops at the first other value.
     */
    private boolean allIdleStates() {
        boolean allIdle = true;
        for (int i = 0; i < 5; ++i) {
            if (this.slotStates[i] != 0 && this.slotStates[i] != 1) {
                allIdle = false;
                break;
            }
        }
        return allIdle;
    }

    /**
     * Maps stage to a cost factor that rises from 1.7 at stage 2 to 6.0 at stage 6. getScaledCost
     * applies it to baseCost.
     */
    private double getPriceMultiplier() {
        double multiplier = 1.0;
        switch (this.stage) {
            case 2: {
                multiplier = 1.7;
                break;
            }
            case 3: {
                multiplier = 2.5;
                break;
            }
            case 4: {
                multiplier = 3.4;
                break;
            }
            case 5: {
                multiplier = 4.5;
                break;
            }
            case 6: {
                multiplier = 6.0;
                break;
            }
        }
        return multiplier;
    }

    /**
     * Maps stage to a time factor that rises by about 0.12 per stage, from 1.1 up to 1.58.
     * getScaledBaseTime applies it to baseTime.
     */
    private double getTimeMultiplier() {
        double multiplier = 1.0;
        switch (this.stage) {
            case 2: {
                multiplier = 1.1;
                break;
            }
            case 3: {
                multiplier = 1.22;
                break;
            }
            case 4: {
                multiplier = 1.34;
                break;
            }
            case 5: {
                multiplier = 1.46;
                break;
            }
            case 6: {
                multiplier = 1.58;
                break;
            }
        }
        return multiplier;
    }

    /**
     * Hovered and idle shows the animated frame. Hovered but not idle draws nothing. Not hovered
     * draws the coin offset by half a cell from x and y.
     */
    private void drawIdle(final Canvas canvas, final int x, final int y) {
        if (this.getHovered() && this.getIdle()) {
            RenderUtils.drawAnimatedFrame(canvas, x, y);
        } else if (!this.getHovered()) {
            canvas.drawBitmap(GameConfig.coinBitmap, ScreenMetrics.cellWidth / 2 + x, ScreenMetrics.cellHeight / 2 + y, null);
        }
    }

    /**
     * The sheet is five frames wide, so the frame width is the bitmap width divided by 5, and the
     * sprite is centred horizontally on the cell. Frame height comes from the house image for this
     * variant and frame, so frame must be a valid index there.
     */
    private void drawAnimatedOverlay(final Canvas canvas, final int mapX, final int mapY, final int frame) {
        GameConfig.tiledSprite.drawFrame(canvas, this.spriteFrame, ScreenMetrics.slotX + mapX + ScreenMetrics.cellWidth / 2 - GameConfig.tiledSprite.bitmap.getWidth() / 5 / 2, ScreenMetrics.slotY + mapY + ScreenMetrics.cellHeight / 2 - GameConfig.smallHouse[this.getVariant()][frame].getHeight() / 2, GameConfig.tiledSprite.bitmap.getHeight(), GameConfig.tiledSprite.bitmap.getWidth() / 5, false, false, false);
        // Advances at most once per 80 ms. spriteFrame runs 1 to 5 and wraps from 6 back to 1.
        if (System.currentTimeMillis() - this.lastTickMs >= 80L) {
            this.lastTickMs = System.currentTimeMillis();
            ++this.spriteFrame;
            if (this.spriteFrame == 6) {
                this.spriteFrame = 1;
            }
        }
    }

    /**
     * Draws only while the slot is idle. Otherwise this overlay shows nothing.
     */
    private void drawTimer(final Canvas canvas, final int x, final int y) {
        if (this.getIdle()) {
            RenderUtils.drawAnimatedFrame(canvas, x, y);
        }
    }

    /**
     * While animating, the four crashFrames play at 300 ms each, and the last one ends the
     * sequence. Otherwise, while finished, the blinkFrames loop at 150 ms each. When neither flag
     * is set, nothing is drawn.
     */
    private void drawSparkle(final Canvas canvas, final int centerX, final int centerY) {
        if (this.animating) {
            // Centring uses the unscaled bitmap size even though preScale then scales the drawn
            // image. The -2 and -1 shift it slightly up and left.
            ScreenMetrics.scratchMatrix.setTranslate(centerX - GameConfig.crashFrames[this.animFrame].getWidth() / 2 - 2, centerY - GameConfig.crashFrames[this.animFrame].getHeight() / 2 - 1);
            ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
            canvas.drawBitmap(GameConfig.crashFrames[this.animFrame], ScreenMetrics.scratchMatrix, null);
            if (System.currentTimeMillis() - this.lastAnimMs >= 300L) {
                this.lastAnimMs = System.currentTimeMillis();
                ++this.animFrame;
                if (this.animFrame == 4) {
                    this.animFrame = 0;
                    // Ending the crash sequence clears both animating and finished. drawBuilding
                    // then stops calling this for the slot until a flag is set again.
                    this.animating = false;
                    this.finished = false;
                    this.timeLeft = 600;
                    // Integer arithmetic. With a discountPercent of 15, 600 * 15 / 100 is 90, so
                    // timeLeft becomes 510.
                    this.timeLeft -= this.timeLeft * GameConfig.discountPercent / 100;
                }
            }
        } else if (this.finished) {
            ScreenMetrics.scratchMatrix.setTranslate(centerX - GameConfig.blinkFrames[this.animFrame].getWidth() / 2 - 2, centerY - GameConfig.blinkFrames[this.animFrame].getHeight() / 2 - 1);
            ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
            canvas.drawBitmap(GameConfig.blinkFrames[this.animFrame], ScreenMetrics.scratchMatrix, null);
            if (System.currentTimeMillis() - this.lastAnimMs >= 150L) {
                this.lastAnimMs = System.currentTimeMillis();
                ++this.animFrame;
                if (this.animFrame == 4) {
                    this.animFrame = 0;
                }
            }
        }
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public void setStage(final int stage) {
        this.stage = stage;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public void setHarvestLevel(final int harvestLevel) {
        this.harvestLevel = harvestLevel;
    }

    public int getAnchorY() {
        return this.anchorY;
    }

    public boolean getUpgradable() {
        return this.upgradable;
    }

    public boolean getCollected() {
        return this.collected;
    }

    public boolean getExpired() {
        return this.expired;
    }

    public int getGrowTime() {
        return this.growTime;
    }

    public boolean getLocked() {
        return this.locked;
    }

    public String formatGrowTime() {
        return RenderUtils.formatTime(this.getGrowTime());
    }

    /**
     * Formats stock, not timeLeft. formatTimeLeftRaw is the one that formats timeLeft.
     */
    public String formatTimeLeft() {
        return RenderUtils.formatTime(this.getStock());
    }

    /**
     * waitTime minus timer: with waitTime 120 and timer 45 it formats 75. Once tick carries timer
     * past waitTime the value is negative.
     */
    public String formatRemaining() {
        return RenderUtils.formatTime(this.waitTime - this.timer);
    }

    public String formatTimeLeftRaw() {
        return RenderUtils.formatTime(this.timeLeft);
    }

    public int getTimer() {
        return this.timer;
    }

    public boolean getAutoHarvest() {
        return this.autoHarvest;
    }

    /**
     * Returns the live array, so writes by callers change this slot directly.
     */
    public int[] getSlotCounts() {
        return this.slotCounts;
    }

    public int[] getSlotTimes() {
        return this.slotTimes;
    }

    public boolean getWilted() {
        return this.wilted;
    }

    public int getCropTime() {
        return this.cropTime;
    }

    public boolean getIdle() {
        return this.idle;
    }

    public int getWaitTime() {
        return this.waitTime;
    }

    public boolean getFinished() {
        return this.finished;
    }

    public boolean getAnimating() {
        return this.animating;
    }

    public int getHitX() {
        return this.hitX;
    }

    public int getHitY() {
        return this.hitY;
    }

    public boolean getFull() {
        return this.full;
    }

    public int getMaxSlots() {
        return this.maxSlots;
    }

    public int getVariant() {
        return this.variant;
    }

    /**
     * Side effect: this sets hitY on every call. The height used depends on state: disabled or
     * collected uses the house image (frame 0 when collected and frame is -1), wilted uses tutorial
     * or banner, and anything else uses menu or pause. All heights are scaled.
     */
    public int computeSlotY(final int mapY, final int frame) {
        final int height = (int)((this.getDisabled() || this.getCollected()) ? (GameConfig.smallHouse[this.getVariant()][(this.getCollected() && frame == -1) ? 0 : frame].getHeight() * ScreenMetrics.scaleFactor) : (this.getWilted() ? (this.getUpgradable() ? (GameConfig.tutorialBitmap.getHeight() * ScreenMetrics.scaleFactor) : (GameConfig.bannerBitmap.getHeight() * ScreenMetrics.scaleFactor)) : (this.getUpgradable() ? (GameConfig.menuBitmap.getHeight() * ScreenMetrics.scaleFactor) : (GameConfig.pauseBitmap.getHeight() * ScreenMetrics.scaleFactor))));
        // Unlike the returned top, hitY includes the vertical scroll and half a cell, so it is the
        // screen-space cell centre.
        this.hitY = ScreenMetrics.slotY + mapY + (int)ScreenMetrics.scrollY + ScreenMetrics.cellHeight / 2;
        int top;
        // The image is bottom-aligned to the cell, two cells for upgradable. With slotY 10, mapY
        // 20, cellHeight 40 and a scaled height of 30, the result is 40 (80 if upgradable).
        if (!this.getUpgradable()) {
            top = ScreenMetrics.slotY + mapY + ScreenMetrics.cellHeight - height;
        }
        else {
            top = ScreenMetrics.slotY + mapY + ScreenMetrics.cellHeight * 2 - height;
        }
        return top;
    }

    public void setRotation(final int rotation) {
        this.rotation = rotation;
    }

    /**
     * The collected render shows the house in a pulsing corner frame with three buttons. An
     * animated type that is not disabled shows one of four building bitmaps chosen by wilted and
     * upgradable. Everything else shows the house image, mirrored when expired, followed by the
     * per-type overlays for active disabled slots.
     */
    public void drawBuilding(final Canvas canvas, final int mapX, final int mapY, final boolean b) {
        int frame = this.getSlotIndex();
        // Animated types use slotIndex minus 1 as the image frame, so slotIndex 0 gives -1. The
        // collected branch maps -1 back to 0.
        if (this.isAnimatedType()) {
            --frame;
        }
        // Both calls also store hitX and hitY. The collected branch adds scroll offsets itself;
        // the other branches draw at these values as returned.
        final int drawX = this.computeDrawX(mapX, frame);
        final int drawY = this.computeSlotY(mapY, frame);
        if (this.getCollected()) {
            if (frame == -1) {
                frame = 0;
            }
            // Each corner is placed at a house edge and moved 10 px outward on alternate ticks.
            // The top corners sit one cell height below drawY.
            canvas.drawBitmap(GameConfig.cornerTopLeft, (int)ScreenMetrics.scrollX + drawX + GameConfig.smallHouse[this.getVariant()][frame].getWidth() * ScreenMetrics.scaleFactor - GameConfig.cornerTopLeft.getWidth() + this.tickCounter, (int)ScreenMetrics.scrollY + drawY + ScreenMetrics.cellHeight - this.tickCounter, null);
            canvas.drawBitmap(GameConfig.cornerTopRight, (int)ScreenMetrics.scrollX + drawX - this.tickCounter, (int)ScreenMetrics.scrollY + drawY + ScreenMetrics.cellHeight - this.tickCounter, null);
            int flipX;
            // Expired mirrors the house: the translate moves to the right edge and a negative x
            // scale flips the image back into the same box.
            if (this.getExpired()) {
                ScreenMetrics.scratchMatrix.setTranslate((int)ScreenMetrics.scrollX + drawX + (int)(GameConfig.smallHouse[this.getVariant()][frame].getWidth() * ScreenMetrics.scaleFactor), (int)ScreenMetrics.scrollY + drawY);
                flipX = -1;
            }
            else {
                ScreenMetrics.scratchMatrix.setTranslate((int)ScreenMetrics.scrollX + drawX, (int)ScreenMetrics.scrollY + drawY);
                flipX = 1;
            }
            ScreenMetrics.scratchMatrix.preScale(flipX * ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
            canvas.drawBitmap(GameConfig.smallHouse[this.getVariant()][frame], ScreenMetrics.scratchMatrix, null);
            canvas.drawBitmap(GameConfig.cornerBottomLeft, (int)ScreenMetrics.scrollX + drawX - this.tickCounter, (int)ScreenMetrics.scrollY + drawY + GameConfig.smallHouse[this.getVariant()][frame].getHeight() * ScreenMetrics.scaleFactor - GameConfig.cornerBottomLeft.getHeight() + this.tickCounter, null);
            canvas.drawBitmap(GameConfig.cornerBottomRight, (int)ScreenMetrics.scrollX + drawX + GameConfig.smallHouse[this.getVariant()][frame].getWidth() * ScreenMetrics.scaleFactor - GameConfig.cornerBottomRight.getWidth() + this.tickCounter, (int)ScreenMetrics.scrollY + drawY + GameConfig.smallHouse[this.getVariant()][frame].getHeight() * ScreenMetrics.scaleFactor - GameConfig.cornerBottomRight.getHeight() + this.tickCounter, null);
            final float buttonY = drawY + (int)ScreenMetrics.scrollY + GameConfig.smallHouse[this.getVariant()][frame].getHeight() * ScreenMetrics.scaleFactor + 6.0f;
            final float left = drawX + (int)ScreenMetrics.scrollX;
            // Three buttons, all sized from buttonLeft's bitmap, sit 6 px below the house with 5
            // px gaps, and the row is centred on the house. With a centre of 200 and a button
            // width of 40, 45 * 3 / 2 is 67, so the buttons land at 133, 178 and 223.
            final int leftButtonX = (int)(left + GameConfig.smallHouse[this.getVariant()][frame].getWidth() * ScreenMetrics.scaleFactor / 2.0f) - (GameConfig.buttonLeft.getCurrentBitmap().getWidth() + 5) * 3 / 2;
            GameConfig.buttonLeft.setX(leftButtonX);
            GameConfig.buttonLeft.setY((int)buttonY);
            final int centerButtonX = leftButtonX + (GameConfig.buttonLeft.getCurrentBitmap().getWidth() + 5);
            GameConfig.buttonCenter.setX(centerButtonX);
            GameConfig.buttonCenter.setY((int)buttonY);
            final int rightButtonX = centerButtonX + (5 + GameConfig.buttonLeft.getCurrentBitmap().getWidth());
            GameConfig.buttonRight.setX(rightButtonX);
            GameConfig.buttonRight.setY((int)buttonY);
            // Positions are set for all three buttons, but the left button is drawn only when the
            // slot is full.
            if (this.getFull()) {
                GameConfig.buttonLeft.draw(canvas);
            }
            GameConfig.buttonRight.draw(canvas);
            GameConfig.buttonCenter.draw(canvas);
            // Every 120 ms or more, tickCounter flips between 0 and 10, which drives the corner
            // pulse above.
            if (System.currentTimeMillis() - this.lastTickMs >= 120L) {
                this.lastTickMs = System.currentTimeMillis();
                this.tickCounter = ((this.tickCounter == 0) ? 10 : 0);
            }
        }
        else if (!this.getDisabled() && this.isAnimatedType()) {
            ScreenMetrics.scratchMatrix.setTranslate(drawX, drawY);
            ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
            if (!this.getWilted()) {
                if (!this.getUpgradable()) {
                    canvas.drawBitmap(GameConfig.pauseBitmap, ScreenMetrics.scratchMatrix, null);
                }
                else {
                    canvas.drawBitmap(GameConfig.menuBitmap, ScreenMetrics.scratchMatrix, null);
                }
            }
            else if (!this.getUpgradable()) {
                canvas.drawBitmap(GameConfig.bannerBitmap, ScreenMetrics.scratchMatrix, null);
            }
            else {
                canvas.drawBitmap(GameConfig.tutorialBitmap, ScreenMetrics.scratchMatrix, null);
            }
            this.drawFlag(canvas, ScreenMetrics.cellWidth / 2 + drawX, ScreenMetrics.cellHeight / 2 + drawY);
            // Inactive slots get a pulsing shadow at the cell centre on top of the building.
            if (!this.getActive()) {
                RenderUtils.drawPulsingBitmap(canvas, GameConfig.shadowBitmap, drawX + ScreenMetrics.cellWidth / 2, drawY + ScreenMetrics.cellHeight / 2, 1.3f, 0.7f);
            }
        }
        else {
            int flipX;
            if (this.getExpired()) {
                ScreenMetrics.scratchMatrix.setTranslate(drawX + (int)(GameConfig.smallHouse[this.getVariant()][frame].getWidth() * ScreenMetrics.scaleFactor), drawY);
                flipX = -1;
            }
            else {
                ScreenMetrics.scratchMatrix.setTranslate(drawX, drawY);
                flipX = 1;
            }
            ScreenMetrics.scratchMatrix.preScale(flipX * ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
            canvas.drawBitmap(GameConfig.smallHouse[this.getVariant()][frame], ScreenMetrics.scratchMatrix, null);
            this.drawFlag(canvas, ScreenMetrics.cellWidth / 2 + drawX, ScreenMetrics.cellHeight + drawY);
            // Type 37 adds bridge overlay 1, drawn half a cell below the house top.
            if (this.getBuildingType() == 37) {
                ScreenMetrics.scratchMatrix.setTranslate(drawX, drawY + ScreenMetrics.cellHeight / 2);
                ScreenMetrics.scratchMatrix.preScale(ScreenMetrics.scaleFactor, ScreenMetrics.scaleFactor);
                canvas.drawBitmap(GameConfig.bridgeOverlays[1], ScreenMetrics.scratchMatrix, null);
            }
            // Inactive slots get only a plain shadow. The per-type overlays below run only for
            // slots that are active and disabled.
            if (!this.getActive()) {
                canvas.drawBitmap(GameConfig.shadowBitmap, drawX + ScreenMetrics.cellWidth / 2, drawY + ScreenMetrics.cellHeight / 2, null);
            }
            else if (this.getDisabled()) {
                // Overlays by type. 28 and 30 use drawTimer, 29 uses drawIdle and 31 uses
                // drawPlant. 33 and 35 show the title bitmap while their event is enabled and
                // neither in progress nor finished, and the animated overlay otherwise.
                switch (this.buildingType) {
                    case 28:
                    case 30: {
                        this.drawTimer(canvas, drawX, drawY);
                        break;
                    }
                    case 29: {
                        this.drawIdle(canvas, drawX, drawY);
                        break;
                    }
                    case 31: {
                        this.drawPlant(canvas, mapX, mapY, frame);
                        break;
                    }
                    case 33: {
                        if (GameCanvas.firstEventEnabled && !GameCanvas.firstEvent.isInProgress() && !GameCanvas.firstEvent.isFinished()) {
                            canvas.drawBitmap(GameConfig.titleBitmap, ScreenMetrics.slotX + mapX + ScreenMetrics.cellWidth / 2 - GameConfig.titleBitmap.getWidth() / 2, ScreenMetrics.slotY + mapY + ScreenMetrics.cellHeight / 2 - GameConfig.smallHouse[this.getVariant()][frame].getHeight() / 2, null);
                            break;
                        }
                        this.drawAnimatedOverlay(canvas, mapX, mapY, 0);
                        break;
                    }
                    case 35: {
                        if (GameCanvas.secondEventEnabled && !GameCanvas.secondEvent.isInProgress() && !GameCanvas.secondEvent.isFinished()) {
                            canvas.drawBitmap(GameConfig.titleBitmap, ScreenMetrics.slotX + mapX + ScreenMetrics.cellWidth / 2 - GameConfig.titleBitmap.getWidth() / 2, ScreenMetrics.slotY + mapY + ScreenMetrics.cellHeight / 2 - GameConfig.smallHouse[this.getVariant()][frame].getHeight() / 2, null);
                            break;
                        }
                        this.drawAnimatedOverlay(canvas, mapX, mapY, 0);
                        break;
                    }
                    // Type 36 draws only while GameConfig.isPaused, stepping through frames 1 to
                    // 10 of a ten-wide sheet at most every 80 ms. Every path returns, so the
                    // sparkle below never runs for this type.
                    case 36: {
                        if (!GameConfig.isPaused) {
                            return;
                        }
                        GameConfig.sprite.drawFrame(canvas, this.spriteFrame, ScreenMetrics.slotX + mapX + ScreenMetrics.cellWidth / 2, ScreenMetrics.slotY + mapY + ScreenMetrics.cellHeight / 2, GameConfig.sprite.bitmap.getHeight(), GameConfig.sprite.bitmap.getWidth() / 10, false, false, false);
                        if (System.currentTimeMillis() - this.lastTickMs >= 80L) {
                            this.lastTickMs = System.currentTimeMillis();
                            ++this.spriteFrame;
                            if (this.spriteFrame == 11) {
                                this.spriteFrame = 1;
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                // For the types that break out of the switch, or any type not listed in it, a slot
                // that is not idle also gets the crash or blink animation at the cell centre.
                if (!this.getIdle()) {
                    this.drawSparkle(canvas, ScreenMetrics.slotX + mapX + ScreenMetrics.cellWidth / 2, ScreenMetrics.slotY + mapY + ScreenMetrics.cellHeight / 2);
                }
            }
        }
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    /**
     * Any change of hover also restarts timer from 0.
     */
    public void setHovered(final boolean hovered) {
        this.timer = 0;
        this.hovered = hovered;
    }

    public void setCosts(final int[] costs) {
        this.costs = costs;
    }

    public int getStock() {
        return this.stock;
    }

    public int getMaxGrowTime() {
        return this.maxGrowTime;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public boolean getActive() {
        return this.active;
    }

    public int[] getBonuses() {
        return this.bonuses;
    }

    public int getLevel() {
        return this.level;
    }

    public int[] getCosts() {
        return this.costs;
    }

    public int[] getPrices() {
        return this.prices;
    }

    public int getPendingCount() {
        return this.pendingCount;
    }

    public int getTimeLeft() {
        return this.timeLeft;
    }

    public String getLabel() {
        return this.label;
    }

    public int getStage() {
        return this.stage;
    }

    public int getHarvestLevel() {
        return this.harvestLevel;
    }

    public int computeDrawX(final int mapX, final int frame) {
        this.hitX = ScreenMetrics.slotX + mapX + (int)ScreenMetrics.scrollX + ScreenMetrics.cellWidth / 2;
        int left;
        if (!this.getUpgradable()) {
            left = ScreenMetrics.slotX + mapX;
        }
        else {
            left = ScreenMetrics.slotX + mapX - ScreenMetrics.cellWidth / 2;
        }
        return left;
    }

    public void setTotalTime(final int totalTime) {
        this.totalTime = totalTime;
    }

    public void setBoosted(final boolean boosted) {
        this.boosted = boosted;
    }

    public void setPrices(final int[] prices) {
        this.prices = prices;
    }

    public boolean getHovered() {
        return this.hovered;
    }

    public int getRotation() {
        return this.rotation;
    }

    /**
     * Any other ordinal, including 0 for EMPTY, leaves state unchanged.
     */
    public void setStateOrdinal(final int ordinal) {
        if (ordinal == SlotState.READY.ordinal()) {
            this.state = SlotState.READY;
        }
        else if (ordinal == SlotState.PRODUCING.ordinal()) {
            this.state = SlotState.PRODUCING;
        }
        else if (ordinal == SlotState.PRODUCED.ordinal()) {
            this.state = SlotState.PRODUCED;
        }
        else if (ordinal == SlotState.CHOOSE.ordinal()) {
            this.state = SlotState.CHOOSE;
        }
    }

    /**
     * Non-upgradable slots keep the grid values derived at construction; only cellX and cellY
     * change.
     */
    public void setCellPosition(final int cellX, final int cellY) {
        this.cellX = cellX;
        this.cellY = cellY;
        if (this.getUpgradable()) {
            this.setGridX(cellX);
            this.setGridY(cellY + 1);
            this.setScreenX(cellX + 1);
            this.setOffsetX(cellY);
            this.setOffsetY(cellX + 1);
            this.setAnchorY(cellY + 1);
        }
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public boolean getBoosted() {
        return this.boosted;
    }

    /**
     * index must be 0 to 4, or the array write throws. Value codes follow slotStates.
     */
    public void setStateAt(final int value, final int index) {
        this.slotStates[index] = value;
    }

    /**
     * Enabling or disabling clears idle, wilted and timer. tick must then count timer back up to
     * waitTime before idle returns.
     */
    public void setDisabled(final boolean disabled) {
        this.timer = 0;
        this.idle = false;
        this.setWilted(false);
        this.disabled = disabled;
    }

    public void setCellX(final int cellX) {
        this.cellX = cellX;
    }

    /**
     * Types 28 to 33, 35, 37 and 90 to 102. Types 34 and 36 are not animated.
     */
    public boolean isAnimatedType() {
        return this.buildingType == 28 || this.buildingType == 29 || this.buildingType == 30 || this.buildingType == 31 || this.buildingType == 32 || this.buildingType == 33 || this.buildingType == 35 || this.buildingType == 37 || this.buildingType == 90 || this.buildingType == 91 || this.buildingType == 92 || this.buildingType == 93 || this.buildingType == 94 || this.buildingType == 95 || this.buildingType == 96 || this.buildingType == 97 || this.buildingType == 98 || this.buildingType == 99 || this.buildingType == 100 || this.buildingType == 101 || this.buildingType == 102;
    }

    public void setCellY(final int cellY) {
        this.cellY = cellY;
    }

    public void setSlotCountAt(final int count, final int index) {
        this.slotCounts[index] = count;
    }

    public void setCollected(final boolean collected) {
        this.collected = collected;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setBonusLevel(final int bonusLevel) {
        this.bonusLevel = bonusLevel;
    }

    public void setSlotTimeAt(final int time, final int index) {
        this.slotTimes[index] = time;
    }

    public void setExpired(final boolean expired) {
        this.expired = expired;
    }

    /**
     * Slot time minus bonusLevel: slotTimes 300 with bonusLevel 50 gives 250. The result can be
     * negative.
     */
    public int getRemainingTime(final int index) {
        return this.getSlotTimes()[index] - this.getBonusLevel();
    }

    /**
     * Runs only while active. Past 9,900,000 the increment is undone, so timer stops there. A
     * disabled slot turns idle once timer reaches waitTime; nothing here clears idle.
     */
    public void tick() {
        if (this.getActive()) {
            ++this.timer;
            if (this.timer > 9900000) {
                --this.timer;
            }
            if (this.getDisabled() && this.timer >= this.waitTime) {
                this.idle = true;
            }
        }
    }

    public void setLocked(final boolean locked) {
        this.locked = locked;
    }

    public String formatRemainingTime(final int index) {
        final int remainingTime = this.getRemainingTime(index);
        String formatted;
        // Zero or a negative remainder gets a fixed zero string instead of being formatted.
        if (remainingTime <= 0) {
            formatted = "0: 00: 00";
        }
        else {
            formatted = RenderUtils.formatTime(remainingTime);
        }
        return formatted;
    }

    /**
     * Never goes below 0. Going from 1 to 0 sets idle, while a call at 0 changes nothing.
     */
    public void decrementStock() {
        if (this.stock - 1 >= 0) {
            --this.stock;
            if (this.stock == 0) {
                this.idle = true;
            }
        }
    }

    public void setAutoHarvest(final boolean autoHarvest) {
        this.autoHarvest = autoHarvest;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    public void setStep(final int step) {
        this.step = step;
    }

    public void setWilted(final boolean wilted) {
        this.wilted = wilted;
    }

    /**
     * Only disabled slots that are not idle count down, and type 29 counts only while hovered.
     * finished is set once timeLeft reaches 0, and timeLeft keeps falling on later calls until
     * something resets it.
     */
    public void updateTimer() {
        if (this.getDisabled() && !this.getIdle()) {
            if (this.getBuildingType() == 29 && this.getHovered()) {
                --this.timeLeft;
                if (this.timeLeft <= 0) {
                    this.finished = true;
                }
            }
            else if (this.getBuildingType() != 29) {
                --this.timeLeft;
                if (this.timeLeft <= 0) {
                    this.finished = true;
                }
            }
        }
    }

    public void setSlotIndex(final int slotIndex) {
        this.slotIndex = slotIndex;
    }

    /**
     * Setting idle either way also restarts timer from 0.
     */
    public void setIdle(final boolean idle) {
        this.timer = 0;
        this.idle = idle;
    }

    /**
     * Gives the same result as allIdleStates, but scans all five entries instead of stopping
     * early.
     */
    public boolean isAllIdle() {
        boolean allIdle = true;
        for (int i = 0; i < 5; ++i) {
            if (this.slotStates[i] != 0 && this.slotStates[i] != 1) {
                allIdle = false;
            }
        }
        return allIdle;
    }

    public void setGridX(final int gridX) {
        this.gridX = gridX;
    }

    public void setFinished(final boolean finished) {
        this.finished = finished;
    }

    /**
     * True as soon as any slot holds 2; it is the public counterpart of hasReadyState.
     */
    public boolean hasHarvestState() {
        boolean found = false;
        for (int i = 0; i < 5; ++i) {
            if (this.slotStates[i] == 2) {
                found = true;
                break;
            }
        }
        return found;
    }

    public void setGridY(final int gridY) {
        this.gridY = gridY;
    }

    public void setAnimating(final boolean animating) {
        this.animating = animating;
    }

    public int getCellX() {
        return this.cellX;
    }

    public void setScreenX(final int screenX) {
        this.screenX = screenX;
    }

    public void setFull(final boolean full) {
        this.full = full;
    }

    public int getCellY() {
        return this.cellY;
    }

    public void setOffsetX(final int offsetX) {
        this.offsetX = offsetX;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public void setOffsetY(final int offsetY) {
        this.offsetY = offsetY;
    }

    public boolean getDisabled() {
        return this.disabled;
    }

    public void setAnchorY(final int anchorY) {
        this.anchorY = anchorY;
    }

    public SlotState getState() {
        return this.state;
    }

    /**
     * Truncates toward zero: baseCost 100 at stage 3 gives 250, and at stage 4 it gives 340.
     */
    public int getScaledCost() {
        return (int)(this.baseCost * this.getPriceMultiplier());
    }

    /**
     * A value of zero or below is clamped to 0, turns auto-harvest off and marks the slot wilted.
     * A positive value leaves wilted as it was.
     */
    public void setGrowTime(int growTime) {
        if (growTime <= 0) {
            this.setAutoHarvest(false);
            this.setWilted(true);
            growTime = 0;
        }
        this.growTime = growTime;
    }

    /**
     * Truncates: baseTime 300 at stage 4 gives (int) 402.0, which is 402.
     */
    public int getScaledBaseTime() {
        return (int)(this.baseTime * this.getTimeMultiplier());
    }

    public void setTimer(final int timer) {
        this.timer = timer;
    }

    public int getBonusLevel() {
        return this.bonusLevel;
    }

    public void setCropTime(final int cropTime) {
        this.cropTime = cropTime;
    }

    /**
     * Returns the live slotStates array, so writes by callers change drawing and idle checks
     * directly.
     */
    public int[] getStates() {
        return this.slotStates;
    }

    public void setMaxSlots(final int maxSlots) {
        this.maxSlots = maxSlots;
    }

    public int getStep() {
        return this.step;
    }

    public void setStock(final int stock) {
        this.stock = stock;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public void setCapacity(final int capacity) {
        this.capacity = capacity;
    }

    public int getBuildingType() {
        return this.buildingType;
    }

    public void setMaxGrowTime(final int maxGrowTime) {
        this.maxGrowTime = maxGrowTime;
    }

    public int getGridX() {
        return this.gridX;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public int getGridY() {
        return this.gridY;
    }

    public void setPendingCount(final int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getScreenX() {
        return this.screenX;
    }

    /**
     * No range check is made; updateTimer counts down from whatever is set here.
     */
    public void setTimeLeft(final int timeLeft) {
        this.timeLeft = timeLeft;
    }
}
