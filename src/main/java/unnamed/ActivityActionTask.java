/*
 * Holds a game activity and, when runActivityAction is called, passes it to the activity's static
 * runAction.
 */
package unnamed;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

public class ActivityActionTask extends GameTask {
	
	final MyLittleFarm2Activity activity;
	
	public ActivityActionTask(MyLittleFarm2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void runActivityAction() {
		MyLittleFarm2Activity.runAction(this.activity);
	}
	
}
