/*
 * Robolectric tests of the game's in-app billing: tapping the buy button, a paid coin pack, an
 * owned ad removal picked up at setup, and what the setup listeners do when setup fails or
 * succeeds. Two BillingHelper subclasses change the store: PaidStore treats every product as paid,
 * and CountingStore only counts the inventory queries and purchase flows started. Each test puts
 * its store into activity.billingHelper after the game has started.
 */
package de.dordalix.mycityfarm;

import static de.dordalix.mycityfarm.GameTestSupport.start;
import static de.dordalix.mycityfarm.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingHelper;
import unnamed.BillingPurchaseListener;
import unnamed.BillingResult;
import unnamed.BillingSetupListener;
import unnamed.ConsumeListener;
import unnamed.GameConfig;
import unnamed.InventoryCallback;
import unnamed.Purchase;
import unnamed.PurchaseCallback;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/** A store where the player pays for every product: it lives in the tests alone. */
	static class PaidStore extends BillingHelper {
		PaidStore(MyLittleFarm2Activity activity) {
			super(new ConsumeListener(activity));
		}

		@Override
		protected boolean isPaid(String sku) {
			return true;
		}
	}

	/** Counts the inventory queries and purchase flows that the listeners start. */
	static class CountingStore extends BillingHelper {
		int queries = 0;
		int purchases = 0;

		CountingStore(MyLittleFarm2Activity activity) {
			super(new ConsumeListener(activity));
		}

		@Override
		public void queryInventoryAsync(InventoryCallback listener) {
			queries++;
		}

		@Override
		public void launchPurchaseFlow(android.app.Activity activity, String sku, int requestCode, PurchaseCallback listener) {
			purchases++;
		}
	}

	/**
	 * Taps 10 px right of and below the button's x and y, which lands inside any button larger
	 * than 10 px.
	 */
	private static void tapBuyCoins(GameCanvas canvas) {
		tap(canvas, canvas.buyButton.getX() + 10, canvas.buyButton.getY() + 10);
	}

	/**
	 * Looks only at log lines under the activity's tag, matching on any message that contains
	 * text.
	 */
	private static boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MyLittleFarm2Activity.getLogTag())) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void unpaidBuyLeavesTheCoinsAndLogsTheFailedPurchase() throws Exception {
		MyLittleFarm2Activity activity = start();
		tapBuyCoins(activity.gameCanvas);
		assertEquals(0, activity.game.wallet.getCoins());
		assertFalse(activity.gameCanvas.adsDisabled);
		assertTrue(logged("Error purchasing"));
	}

	@Test
	public void paidCoinPackAddsItsCoinsOnceConsumed() throws Exception {
		MyLittleFarm2Activity activity = start();
		activity.billingHelper = new PaidStore(activity);
		tapBuyCoins(activity.gameCanvas);
		assertEquals(GameLoop.COIN_PACK_COINS, activity.game.wallet.getCoins());
		assertEquals("Congrats!! Your purchase was succesful!", ShadowToast.getTextOfLatestToast());

		// A purchase that no flow issued is refused while verifying, and taken without.
		Purchase forged = new Purchase(GameConfig.pref_name, "forged");
		activity.billingHelper.handlePurchase(forged, true);
		assertEquals(GameLoop.COIN_PACK_COINS, activity.game.wallet.getCoins());
		activity.billingHelper.handlePurchase(forged, false);
		assertEquals(2 * GameLoop.COIN_PACK_COINS, activity.game.wallet.getCoins());
	}

	@Test
	public void ownedAdRemovalDisablesTheAds() throws Exception {
		MyLittleFarm2Activity activity = start();
		activity.billingHelper = new PaidStore(activity);
		// The flow alone adds no coins and leaves the ads on; ads go off only once startSetup runs
		// with a BillingSetupListener.
		activity.billingHelper.launchPurchaseFlow(activity, GameConfig.pref_disable_all_ads, 10001, activity.purchaseFinishedListener);
		assertEquals(0, activity.game.wallet.getCoins());
		assertFalse(activity.gameCanvas.adsDisabled);
		activity.billingHelper.startSetup(new BillingSetupListener(activity));
		assertTrue(activity.gameCanvas.adsDisabled);
	}

	@Test
	public void failedSetupStillQueriesAtStartButBuysNothing() throws Exception {
		MyLittleFarm2Activity activity = start();
		CountingStore store = new CountingStore(activity);
		activity.billingHelper = store;
		BillingResult failed = new BillingResult(3, "Billing unavailable");
		// A failed result still makes BillingSetupListener query once, while
		// BillingPurchaseListener does nothing on failure; on success it both queries and launches
		// one flow, so the counters end at 2 queries and 1 purchase.
		new BillingSetupListener(activity).onIabSetupFinished(failed);
		assertEquals(1, store.queries);
		new BillingPurchaseListener(activity).onIabSetupFinished(failed);
		assertEquals(1, store.queries);
		assertEquals(0, store.purchases);
		new BillingPurchaseListener(activity).onIabSetupFinished(new BillingResult(0, "OK"));
		assertEquals(2, store.queries);
		assertEquals(1, store.purchases);
	}
}
