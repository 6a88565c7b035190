package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The products the player owns, by product id (sku).
 */
public class Inventory {
	private final Set<String> owned;

	public Inventory(Set<String> owned) {
		this.owned = new HashSet<String>(owned);
	}

	public boolean hasPurchase(String sku) {
		return owned.contains(sku);
	}
}
