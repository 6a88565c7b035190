/*
 * Reacts to the end of billing setup by starting a purchase. A failed setup is logged and stops
 * there. Otherwise an inventory query is started, and then the purchase flow is launched with the
 * activity's listeners.
 */
package unnamed;

import android.util.Log;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

public class BillingPurchaseListener implements BillingListener {
	
	final MyLittleFarm2Activity activity;
	
	public BillingPurchaseListener(MyLittleFarm2Activity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onIabSetupFinished(BillingResult result)
    {
      if (!result.isSuccess() ) 
      {
           Log.d(MyLittleFarm2Activity.getLogTag(), "Problem setting up In-app Billing: " + result);
           return;
      }
        
      // IAB is fully set up. Now, let's get an inventory of stuff we own.
      try {
    	  MyLittleFarm2Activity.getBillingHelper(activity).queryInventoryAsync(activity.inventoryListener);
      } catch (Exception e) {
    	  Log.e(MyLittleFarm2Activity.getLogTag(), "Fetching inventory unsuccesful");
      }
      //Call wanted purchase method
      MyLittleFarm2Activity.getBillingHelper(activity).launchPurchaseFlow( activity, GameConfig.pref_name, 10001, activity.purchaseFinishedListener);
    }
}
