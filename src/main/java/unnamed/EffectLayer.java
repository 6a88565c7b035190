package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Manages a group of Particle effects drawn over the game scene.
 */
public class EffectLayer {

    private static final String TAG = EffectLayer.class.getSimpleName();
    private Particle[] effects;
    /**
     * Set to 1 once every particle is dead and never reset here, so later updates are skipped even
     * if the particles change.
     */
    private int         finished;

    /** A burst of count particles from (x, y). */
    public EffectLayer(int count, int x, int y) {
        effects = new Particle[count];
        for (int i = 0; i < count; i++) {
            effects[i] = new Particle(x, y);
        }
    }

    /** Draws all currently live particle effects. */
    public void drawEffects(Canvas canvas) {
        // Draws whether or not the layer is finished. The effects array must be set and hold no
        // null entries.
        for (int i = 0; i < effects.length; i++) {
            if (effects[i].isAlive()) {
                effects[i].draw(canvas);
            }
        }
    }

    /**
     * Advances all particles one frame.
     * Marks the layer as finished if all particles have died.
     *
     * @param bounds passed on to each live particle
     */
    public void updateEffects(Rect bounds) {
        if (finished == 1) return;

        boolean allDead = true;
        for (int i = 0; i < effects.length; i++) {
            if (effects[i].isAlive()) {
                effects[i].updateWithBounds(bounds);
                allDead = false;
            }
        }
        if (allDead) finished = 1;
    }
}
