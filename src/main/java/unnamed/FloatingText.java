package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import de.dordalix.mycityfarm.GameCanvas;

/**
 * A floating text or icon that drifts across the screen and then disappears.
 */
public class FloatingText {

    private int     amount;       // number shown next to the icon
    private int     x;
    private int     targetX;
    private int     type;         // -5..-1 = plain text, 0-5 = fixed icons, 6+ = shop item icon
    private int     speedX;
    private int     y;
    /**
     * targetY plus targetYOffset is the Y that update() moves toward, while X heads for targetX +
     * jitter.
     */
    private int     targetY;
    private int     targetYOffset;
    private int     jitter;       // random X offset added to the target
    private int     speedY;
    private String  text;
    private boolean reachedX  = false;
    private boolean reachedY  = false;
    private boolean active    = true;

    /**
     * @param type      icon type (-5..-1 = plain text, 0-5 = fixed icons, 6+ = shop item)
     * @param x         starting X pixel
     * @param y         starting Y pixel
     * @param targetX   target X before the random offset
     * @param targetY   target Y
     * @param jitterMax max random X displacement range
     * @param targetYOffset extra offset added to the target Y
     * @param amount    number to show; zero or less makes it drop back to its start Y
     */
    public FloatingText(int type, int x, int y, int targetX, int targetY, int jitterMax, int targetYOffset, int amount) {
        this.speedX   = 14;
        this.speedY   = 14;
        this.text     = "";

        this.type     = type;
        this.x        = x;
        this.y        = y;
        this.targetX  = targetX;

        if (amount > 0) {
            // Positive amount = moves toward the given target
            this.targetY = targetY;
            this.targetYOffset = targetYOffset;
        } else {
            // Otherwise it starts 40-60 px higher and drops back to the start Y
            this.y       = y - RenderUtils.randomInt(40, 60);
            this.targetY = y;
            this.targetYOffset = 0;
        }

        this.jitter = RenderUtils.randomInt(5, jitterMax);
        this.amount = amount;

        // Calculate speed so horizontal and vertical travel takes same number of frames
        int deltaX = x - (this.jitter + targetX);
        int deltaY = y - (this.targetYOffset + targetY);

        if (deltaX < 0) deltaX = -1 * deltaX;
        if (deltaY < 0) deltaY = -1 * deltaY;

        int frames = deltaY / this.speedY;
        // A vertical distance under 14 px gives 0 frames. The floor of 1 avoids dividing by zero.
        if (frames <= 0) frames = 1;

        this.speedX = deltaX / frames;

        // In fast mode only the vertical speed is tripled
        if (GameCanvas.fastMode) {
            // This is tripled after speedX is derived, so Y arrives about three times sooner and
            // the float can end before X reaches its target.
            this.speedY *= 3;
        }
    }

    /** Returns the bitmap icon for this float type. */
    private Bitmap getIcon() {
        switch (getType()) {
            case -5:
            case -4:
            case -3:
            case -2:
            case -1: return null;                   // text only, no icon
            case  0: return GameConfig.waterBitmap;
            case  1: return GameConfig.bridgeBitmap;
            case  2: return GameConfig.signBitmap;
            case  3: return GameConfig.treeBitmap;
            case  4: return GameConfig.houseBitmap;
            case  5: return GameConfig.shopBitmap;
            default:
                // shopItems is indexed at type - 6. Types below -5 also land here with a negative
                // index, so type must be -5 or above.
                return GameCanvas.shopItems.get(getType() - 6).getIcon();
        }
    }

    /** Moves this float one step toward its target. Marks inactive when done. */
    public void update() {
        if (getAmount() > 0) {
            // Move horizontally toward target X
            if (!reachedX) {
                // An X equal to the target takes the second branch, steps once and stops.
                // Overshoot by up to speedX is allowed.
                if (getX() > getTargetX() + jitter) {
                    setX(getX() - speedX);
                    if (getX() <= getTargetX() + jitter) reachedX = true;
                } else if (getX() <= getTargetX() + jitter) {
                    setX(getX() + speedX);
                    if (getX() >= getTargetX() + jitter) reachedX = true;
                }
            }

            // Move vertically toward target Y
            if (!reachedY) {
                if (getY() > getTargetY() + targetYOffset) {
                    setY(getY() - speedY);
                    if (getY() <= getTargetY() + targetYOffset) reachedY = true;
                } else if (getY() <= getTargetY() + targetYOffset) {
                    setY(getY() + speedY);
                    if (getY() >= getTargetY() + targetYOffset) reachedY = true;
                }
            }

            // Only reaching Y ends the float. X may still be short of its target.
            if (reachedY) active = false;

        } else {
            // Otherwise it only moves down until it reaches the target Y
            if (!reachedY && getY() < getTargetY() + targetYOffset) {
                setY(getY() + speedY);
                if (getY() >= getTargetY() + targetYOffset) reachedY = true;
            }
            if (reachedY) active = false;
        }
    }

    public void setX(int x) { this.x = x; }

    /** Draws this float as an icon + number, or a plain text if no icon. */
    public void draw(Canvas canvas, Paint paint) {
        if (!active) return;

        Bitmap icon = getIcon();
        if (icon != null) {
            // Zero or negative amounts are shown without a sign.
            String prefix = getAmount() > 0 ? "+" : "";
            canvas.drawBitmap(icon, getX() - icon.getWidth() / 2, getY() - icon.getHeight() / 2, null);
            canvas.drawText(
                    prefix + getAmount(),
                    getX() + icon.getWidth() / 2 - 8,
                    getY() + icon.getHeight() / 2 - 8,
                    paint
            );
        } else {
            // Text-only types draw the text set via setText, which is empty until set.
            canvas.drawText(text, getX(), getY(), paint);
        }
    }

    public void setText(String text) { this.text = text; }
    public int getX() { return x; }
    public void setY(int y) { this.y = y; }
    public int getY() { return y; }
    public int getType() { return type; }
    public int getTargetX() { return targetX; }
    public int getTargetY() { return targetY; }
    public boolean isActive() { return active; }
    public int getAmount() { return amount; }
}
