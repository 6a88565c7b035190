package unnamed;

/**
 * Told when the billing helper has finished its setup.
 */
public interface BillingListener {
	void onIabSetupFinished(BillingResult result);
}
