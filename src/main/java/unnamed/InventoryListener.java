/*
 * When the inventory query succeeds and holds the ad-removal purchase, sets adsDisabled on the
 * game canvas. A failed query changes nothing.
 */
package unnamed;

import de.dordalix.mycityfarm.MyLittleFarm2Activity;

public class InventoryListener implements InventoryCallback {
	final MyLittleFarm2Activity activity;

	public InventoryListener(MyLittleFarm2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
		if (result.isFailure()) {
		} else {
			// does the user own the ad removal?
			if (inventory
					.hasPurchase(GameConfig.pref_disable_all_ads)) {

				activity.gameCanvas.adsDisabled = true;
			}

		}
	}

}
