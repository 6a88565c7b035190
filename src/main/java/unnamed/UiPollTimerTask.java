/*
 * Fires on the Timer thread and posts a UiPollRunnable to the activity's UI thread, where
 * onTimerTick runs.
 */
package unnamed;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

import java.util.TimerTask;

public class UiPollTimerTask extends TimerTask {

	final MyLittleFarm2Activity activity;
	
	public UiPollTimerTask(MyLittleFarm2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		/**Run method on UI main thread*/
		this.activity.runOnUiThread(new UiPollRunnable(this));
	}
	
}
