/*
 * Animates and draws one marker tile. update moves a step offset and a shrink amount on a 30 ms
 * clock and advances the level counter. draw renders a grass bitmap and, below it, a road bitmap,
 * both scaled by scaleFactor minus that shrink amount. The two methods share scaleReduction, level
 * and locked, and draw also uses ScreenMetrics.scratchMatrix, which other callers use too.
 * Reaching level 47 clears GameCanvas.markerAnimationRunning.
 */
package unnamed;

import android.graphics.Canvas;

import de.dordalix.mycityfarm.GameCanvas;

public class LevelMarker {
	public LevelMarker(int level, int lane) {
		this.setLevel(level);
		this.setLane(lane);
		
		// The steps are zeroed before the positions are set, because setPosX and setPosY add the
		// current step to the value given.
		this.setStepX(0);
		this.setStepY(0);
		this.setPosX(0);
		this.setPosY(0);
		
		lastUpdateTime = System.currentTimeMillis();
	}
	public void update() {
		// Calls closer than 30 ms apart do nothing; lastUpdateTime is refreshed only in the else
		// branch, so an unlocked marker at level 39 or more stays at scaleReduction 0.35.
		if (System.currentTimeMillis() - lastUpdateTime < 30)
			return;

		if(this.getLevel() >= 39 && !this.isLocked())
			scaleReduction = 0.35f;
		else {
			lastUpdateTime = System.currentTimeMillis();
			// The float product is truncated into the int fields. With scaleFactor 1.0, stepX
			// climbs 4, 8, 12 and so on, so the switch below meets 20, 40 and 60, each moving
			// scaleReduction by 0.01: up below level 20, down from it.
			stepX += 4*ScreenMetrics.scaleFactor;
			stepY += 2*ScreenMetrics.scaleFactor;
			
			short direction = (short) ((this.getLevel() < 20) ? 1 : -1);
			
			switch(stepX)
			{
				case 20:
					scaleReduction += 1*direction*0.01f;
					break;
				case 21:
					scaleReduction += 1*direction*0.01f;
					break;
				case 40:
					scaleReduction += 1*direction*0.01f;
					break;
				case 60:
					scaleReduction += 1*direction*0.01f;
					break;
				case 70:
					scaleReduction += 1*direction*0.01f;
					break;
				default:
			}
			
			// With the default cellWidth of 160 this resets at stepX 80, so every 20 ticks the
			// level rises by one; levels 34 to 46 set a fixed scaleReduction that peaks at 0.35
			// for level 40.
			if(stepX >= ScreenMetrics.cellWidth / 2)
			{
				stepX = 0;
				stepY = 0;
				
				setLevel(getLevel() + 1);
				switch(getLevel())
				{
					case 34:
						scaleReduction = 0.05f;
						break;
					case 35:
						scaleReduction = 0.1f;
						break;
					case 36:
						scaleReduction = 0.15f;
						break;
					case 37:
						scaleReduction = 0.20f;
						break;
					case 38:
						scaleReduction = 0.25f;
						break;
					case 39:
						scaleReduction = 0.30f;
						break;
					case 40:
						scaleReduction = 0.35f;
						break;
					case 41:
						scaleReduction = 0.30f;
						break;				
					case 42:
						scaleReduction = 0.25f;
						break;					
					case 43:
						scaleReduction = 0.20f;
						break;					
					case 44:
						scaleReduction = 0.15f;
						break;				
					case 45:
						scaleReduction = 0.1f;
						break;					
					case 46:
						scaleReduction = 0.05f;
						break;
					/**End of the marker animation*/
					case 47:
						GameCanvas.markerAnimationRunning = false;
						break;
				}
			}
		}
		
	}
	
	public void draw(Canvas canvas) {
		ScreenMetrics.scratchMatrix.setTranslate(this.getPosX(), this.getPosY());
    	// setTranslate has just reset the shared matrix, so preScale scales the bitmap about its
    	// top-left corner at the marker position.
    	ScreenMetrics.scratchMatrix.preScale((ScreenMetrics.scaleFactor-scaleReduction), ScreenMetrics.scaleFactor-scaleReduction);
    	canvas.drawBitmap(GameConfig.grassBitmap, ScreenMetrics.scratchMatrix, null);
    			
    	ScreenMetrics.scratchMatrix.setTranslate(this.getPosX(), this.getPosY()+GameConfig.grassBitmap.getHeight());
    	ScreenMetrics.scratchMatrix.preScale((ScreenMetrics.scaleFactor-scaleReduction), ScreenMetrics.scaleFactor-scaleReduction);
    	
    	if(this.getLevel() < 38 || this.isLocked())
    		canvas.drawBitmap(GameConfig.roadBitmap, ScreenMetrics.scratchMatrix, null);
    	/**@desc draw animated frame*/
    	if(this.isHighlighted()) {
    		RenderUtils.drawAnimatedFrame(canvas,this.getPosX()-ScreenMetrics.cellWidth/2, this.getPosY());
		}
	}
	
	/**@desc updating*/
	private int stepX;
	private int stepY;
	
	/**@desc Animation relation class variables*/
	private float scaleReduction = 0.0f;
	private boolean highlighted = false;
	private boolean locked = false;
	
	/**@desc position*/
	private int posX;
	private int posY;
	
	/**@desc index*/
	private int level;
	private int lane;

	private long lastUpdateTime;

	/**@desc getters and setters*/
	public void setStepX(int stepX) {
		this.stepX = stepX;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public int getStepX() {
		return stepX;
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setStepY(int stepY) {
		this.stepY = stepY;
	}

	public int getStepY() {
		return stepY;
	}

	public void setPosX(int posX) {
		this.posX = posX+this.stepX;
	}

	public int getPosX() {
		return posX;
	}

	public void setPosY(int posY) {
		this.posY = posY+this.stepY;
	}

	public int getPosY() {
		return posY;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setLane(int lane) {
		this.lane = lane;
	}

	public int getLane() {
		return lane;
	}

	public boolean isHighlighted() {
		return highlighted;
	}
	
	public boolean isLocked() {
		return locked;
	}
	
	
	
}
