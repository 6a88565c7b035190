/*
 * Handles a finished purchase. A failure is logged and ends there. On success the purchase goes to
 * the billing helper when its SKU matches GameConfig.pref_name and differs from the ad-removal
 * SKU, and every successful purchase shows a congratulation toast.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

public class PurchaseListener implements PurchaseCallback {
	final MyLittleFarm2Activity activity;

	public PurchaseListener(MyLittleFarm2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {


		Log.d(MyLittleFarm2Activity.getLogTag(), "onIabPurchaseFinished() SKU_BUY: " + GameConfig.pref_name);
		if (result.isFailure()) {
			Log.d(MyLittleFarm2Activity.getLogTag(), "Error purchasing: " + result);
			return;
		}
		else {
			String sku1 = purchase.getSku();
			if( sku1.equals(GameConfig.pref_name))
			{
				if( !sku1.equals(GameConfig.pref_disable_all_ads))
				{
					MyLittleFarm2Activity.getBillingHelper(activity).handlePurchase(purchase,activity.verifyEnabled);

				}
			}
			Toast.makeText(activity.getApplicationContext(), "Congrats!! Your purchase was succesful!", Toast.LENGTH_LONG).show();
		}
	}
}
