package unnamed;

import android.util.Log;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

//BillingListener listening at In App Purchases init
public class BillingSetupListener implements BillingListener {
	
	/**
	 * The activity is kept so the inventory result can be delivered to its inventoryListener.
	 */
	final MyLittleFarm2Activity activity;
	
	public BillingSetupListener(MyLittleFarm2Activity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onIabSetupFinished(BillingResult result)
    {
      if (!result.isSuccess() ) 
      {
       Log.d(MyLittleFarm2Activity.getLogTag(), "Problem setting up In-app Billing: " + result);
      }
        
      // Get an inventory of stuff we own, also after a failed setup.
      try {
    	  // Runs even after a failed setup; any exception is only logged, so it never leaves this
    	  // callback.
    	  MyLittleFarm2Activity.getBillingHelper(activity).queryInventoryAsync(activity.inventoryListener);
      } catch (Exception e) {
    	  Log.e(MyLittleFarm2Activity.getLogTag(), "Fetching inventory unsuccesful");
      }
    }
}
