/*
 * Static screen values shared across the game; scratchMatrix is one reused Matrix that each caller
 * resets, for example with setTranslate, before use.
 */
package unnamed;

import android.graphics.Matrix;

//cache object for screen metric values
public class ScreenMetrics {
	public static int cellWidth = 160;
    public static int cellHeight = 80;
    public static float scaleFactor = 1.0f;
    public static Matrix scratchMatrix = new Matrix();
    public static float scrollY = 0.0f;
    public static float scrollX = 0.0f;
    
    public static int slotX = 0;
    public static int slotY = 0;
}
