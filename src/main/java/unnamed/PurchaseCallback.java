package unnamed;

/**
 * Told how a purchase flow ended; purchase is null when nothing was bought.
 */
public interface PurchaseCallback {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
