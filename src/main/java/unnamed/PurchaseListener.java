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


		Log.d(MyLittleFarm2Activity.getTag(), "onIabPurchaseFinished() SKU_BUY: " + GameConfig.coinKeyPrefix);
		if (result.isFailure()) {
			Log.d(MyLittleFarm2Activity.getTag(), "Error purchasing: " + result);
			return;
		}
		else {
			// A purchase is handed to handlePurchase only when its SKU equals the coin key and
			// differs from the ads key. The toast shows for every successful purchase.
			String sku1 = purchase.getSku();
			if( sku1.equals(GameConfig.coinKeyPrefix))
			{
				if( !sku1.equals(GameConfig.adsDisableKeyPrefix))
				{
					MyLittleFarm2Activity.getHelper(activity).handlePurchase(purchase,activity.verifyEnabled);

				}
			}
			Toast.makeText(activity.getApplicationContext(), "Congrats!! Your purchase was succesful!", Toast.LENGTH_LONG).show();
		}
	}
}
