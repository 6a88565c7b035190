package unnamed;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Google Play's in-app billing service, which cannot be had here. It keeps the
 * helper's calls and answers unpaid: setup succeeds, nothing is owned, and every purchase flow
 * ends with a failure and no purchase. Only a test may make a store that is paid, by overriding
 * isPaid in test code.
 */
public class BillingHelper {
	static final int RESULT_OK = 0;
	static final int RESULT_USER_CANCELED = 1;
	static final int RESULT_DEVELOPER_ERROR = 5;
	static final int RESULT_VERIFICATION_FAILED = -1003;

	final ConsumeCallback consumeListener;
	boolean setupDone = false;
	/** Products bought and not yet consumed. */
	final Set<String> owned = new HashSet<String>();
	/** Tokens that a purchase flow issued and that are not consumed yet. */
	final Set<String> issued = new HashSet<String>();

	public BillingHelper(ConsumeCallback consumeListener) {
		this.consumeListener = consumeListener;
	}

	/** Whether the player pays for sku; this stand-in never takes money. */
	protected boolean isPaid(String sku) {
		return false;
	}

	public void startSetup(BillingListener listener) {
		setupDone = true;
		listener.onIabSetupFinished(new BillingResult(RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(InventoryCallback listener) throws CodedException {
		if (!setupDone) {
			throw new CodedException(RESULT_DEVELOPER_ERROR, "Billing helper is not set up.");
		}
		listener.onQueryInventoryFinished(new BillingResult(RESULT_OK, "Inventory refreshed."), new Inventory(owned));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseCallback listener) {
		if (!isPaid(sku)) {
			listener.onPurchaseFinished(new BillingResult(RESULT_USER_CANCELED, "Purchase of " + sku + " was not paid."), null);
			return;
		}
		Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
		issued.add(purchase.getToken());
		owned.add(sku);
		listener.onPurchaseFinished(new BillingResult(RESULT_OK, "Purchase successful."), purchase);
	}

	/**
	 * Consumes a bought product and reports to the consume listener. With verify set, a purchase
	 * whose token no purchase flow issued is refused and stays unconsumed.
	 */
	public void handlePurchase(Purchase purchase, boolean verify) {
		if (verify && !issued.contains(purchase.getToken())) {
			consumeListener.onConsumeFinished2(purchase, new BillingResult(RESULT_VERIFICATION_FAILED, "Purchase verification failed."));
			return;
		}
		issued.remove(purchase.getToken());
		owned.remove(purchase.getSku());
		consumeListener.onConsumeFinished2(purchase, new BillingResult(RESULT_OK, "Purchase consumed."));
	}
}
