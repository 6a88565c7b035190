package unnamed;

/**
 * Told when a bought product has been consumed, so that it can be bought again.
 */
public interface ConsumeCallback {
	void onConsumeFinished2(Purchase purchase, BillingResult result);
}
