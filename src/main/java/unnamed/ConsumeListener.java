/*
 * Handles the end of a purchase consumption by logging the callback. Only when the billing result
 * reports success does it tell the game loop that the purchase completed.
 */
package unnamed;

import android.util.Log;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

public class ConsumeListener implements ConsumeCallback {
	final MyLittleFarm2Activity activity;

	public ConsumeListener(MyLittleFarm2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onConsumeFinished2(Purchase purchase, BillingResult result) {
		Log.d(MyLittleFarm2Activity.getLogTag(), "onConsumeFinished() ");

		if( result.isSuccess())
		{
			activity.gameCanvas.gameLoop.onPurchaseComplete();
		}
	}
}
