package unnamed;

/**
 * Told the products the player owns once the billing helper has queried them.
 */
public interface InventoryCallback {
	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
