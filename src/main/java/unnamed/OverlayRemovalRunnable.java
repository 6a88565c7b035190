/*
 * Hides the activity's overlay view, clears its reference and asks for a garbage collection;
 * overlayView must be non-null when this runs.
 */
package unnamed;

import android.view.View;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

public class OverlayRemovalRunnable implements Runnable {

	final MyLittleFarm2Activity activity;
	
	public OverlayRemovalRunnable(MyLittleFarm2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.overlayView.setVisibility(View.GONE);
		this.activity.overlayView = null;
		System.gc();
	}
	
}
