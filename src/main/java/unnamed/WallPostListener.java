/*
 * Responds to a Facebook feed dialog. A completion with a post_id schedules game action 1, while a
 * completion without one, a cancel or an error shows a short toast. Each completion sets the
 * canvas's nextScreen to 4.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import de.dordalix.mycityfarm.GameCanvas;

public class WallPostListener extends BaseFeedCallback {
	final GameCanvas canvas;
	
	public WallPostListener(GameCanvas canvas) {
		this.canvas = canvas;
	}
	
	 @Override
	    public void onCancel() {
	        Toast.makeText(GameCanvas.getContext(canvas), "Update status cancelled", Toast.LENGTH_SHORT).show();	            
	    }

	 @Override
		public void onComplete(Bundle values) {		 		 
		       final String postId = values.getString("post_id");
		    
		        if (postId != null) {
		        	canvas.gameLoop.scheduleAction(1);
		        } else {
		            Toast.makeText(GameCanvas.getContext(canvas), "No wall post made", Toast.LENGTH_SHORT).show();
		        }
		        canvas.nextScreen = 4;
		}

	@Override
	public void onError(FacebookError error) {
		Toast.makeText(GameCanvas.getContext(canvas), "Facebook Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
