package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A single particle that moves by its velocity and fades out.
 * Fades by tracking alpha in the 4-byte ARGB color integer,
 * lowering it by 2 per step until it reaches 0.
 */
public class Particle {

    private float       posX;
    private float       posY;
    private double      velX;
    private double      velY;
    private int         elapsedFrames;
    private int         lifeFrames;
    private int         argb;        // packed 32-bit ARGB — alpha in high byte
    private int         state;       // 0 = alive, 1 = dead
    private Paint       paint;

    /**
     * A particle at (x, y) that flies off in a random direction, opaque at first, for at most 100
     * frames.
     */
    public Particle(int x, int y) {
        posX = x;
        posY = y;
        velX = RenderUtils.randomInt(-6, 6);
        velY = RenderUtils.randomInt(-6, 6);
        argb = 0xFFFFFFFF;
        lifeFrames = 100;
        paint = new Paint();
    }

    /** Draws the particle bitmap at its current position. */
    public void draw(Canvas canvas) {
        canvas.drawBitmap(GameConfig.selectedBitmap, posX, posY, paint);
    }

    /**
     * Advances the particle one step via advance(); the bounds are not used.
     */
    public void updateWithBounds(Rect screenRect) {
        advance();
    }

    /** Returns true if the particle is still animating (not yet marked dead). */
    public boolean isAlive() {
        return state == 0;
    }

    /**
     * Moves the particle by its velocity and fades it out.
     * Extracts alpha from bits 31-24 of argb, decrements by 2 per frame.
     * When alpha hits 0 or lifeFrames runs out, marks it dead.
     */
    public void advance() {
        // Dead particles neither move nor fade.
        if (state == 1) return;

        posX = (float)(posX + velX);
        posY = (float)(posY + velY);

        // Extract alpha byte (bits 31–24), subtract 2
        int newAlpha = (argb >>> 24) - 2;
        if (newAlpha <= 0) {
            state = 1;
        } else {
            // Repack with new alpha — & 0xFFFFFF clears old alpha, + (alpha << 24) sets new
            argb = (argb & 0xFFFFFF) + (newAlpha << 24);
            // paint must be set before the first advance().
            paint.setAlpha(newAlpha);
            elapsedFrames += 2;
        }

        if (elapsedFrames >= lifeFrames) {
            state = 1;
        }
    }
}
