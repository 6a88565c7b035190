/*
 * Runs on the UI thread and hands the task's activity to MyLittleFarm2Activity.onTimerTick.
 */
package unnamed;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

class UiPollRunnable implements Runnable {
	final UiPollTimerTask task;
	
	UiPollRunnable(UiPollTimerTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		MyLittleFarm2Activity.onTimerTick(this.task.activity);
	}
}
