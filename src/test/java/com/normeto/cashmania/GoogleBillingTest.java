/*
 * Exercises the game's Google Play billing path. Starting the activity connects a BillingClient,
 * loads the catalog and restores owned purchases. Buys go through JniBridgeCtrl.jniBuyItem and
 * reach the native game as BuyStatus and sendIapString calls. store and owned use a separate
 * client to set up and read purchases, and get reads private statics by reflection so the helper's
 * state can be checked. beforeStart uses the test method name to change the start for two tests,
 * and the last tests call handlePurchase, onConsumeFinished and the BillingManager bookkeeping
 * directly.
 */
package com.normeto.cashmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class GoogleBillingTest extends GameTest {
    /**
     * Product id prefix; each test appends a digit.
     */
    static final String COINS = "com.normeto.cashmania.coins";

    @Rule
    public TestName name = new TestName();

    @Override
    void beforeStart() {
        if (name.getMethodName().equals("buyBeforeReadyFails")) {
            // Billing is unavailable from the start, so IapManager is never ready.
            BillingClient.unavailable = true;
        } else if (name.getMethodName().equals("restoresPurchaseOwnedAtStart")) {
            // Bought in an earlier run: owned, not consumed. The id is one nobody buys here.
            BillingClient.setNextFlow(1);
            // Launching a paying flow before the game starts leaves a purchase owned when the game
            // connects.
            store().launchBillingFlow(null,
                    BillingFlowParams.newBuilder().setSkuDetails(new SkuDetails("restore.only")).build());
        }
    }

    static BillingClient store() {
        // A separate client with a no-op listener and no context, used only to set up or read
        // purchases.
        return BillingClient.newBuilder(null).setListener((r, l) -> { }).build();
    }

    static List<Purchase> owned() {
        // The tests read purchases the game made through this client, so they rely on owned
        // purchases being shared between clients.
        return store().queryPurchases("inapp").getPurchasesList();
    }

    static String sent(Purchase p) {
        // Expected native call: original JSON, signature and order id.
        return "sendIapString(" + p.getOriginalJson() + ", " + p.getSignature() + ", " + p.getOrderId() + ")";
    }

    static Object get(Class<?> c, String field) throws Exception {
        // f.get(null) can only read a static field; an instance field would throw
        // NullPointerException.
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    static GoogleIapHelper helper() throws Exception {
        return (GoogleIapHelper) get(IapManager.class, "googleHelper");
    }

    @Test
    public void connectsAtStartAndLoadsCatalog() throws Exception {
        BillingManager m = GoogleIapHelper.billingManager;
        // Start leaves billing ready and the SKU details in catalog order, without any native
        // call.
        assertTrue(IapManager.isReady());
        assertTrue(m.ready);
        assertEquals(ProductCatalog.getProductIds(false),
                helper().skuDetailsList.stream().map(SkuDetails::getSku).toList());
        assertEquals(List.of(), calls());
        // A disconnect callback clears the ready flag.
        new BillingSetupListener(m, null).onBillingServiceDisconnected();
        assertFalse(m.ready);
    }

    @Test
    public void buyUnpaidThenPaid() {
        JniBridgeCtrl.jniBuyItem(COINS + "1");
        // buyOneGoods itself reports false before each purchase flow.
        assertEquals(List.of("BuyStatus(false)", "BuyStatus(false)"), calls());
        assertEquals(List.of(), owned());

        // The next flow pays, so the purchase is sent, then BuyStatus(true) follows, and the
        // purchase is consumed.
        BillingClient.setNextFlow(1);
        JniBridgeCtrl.jniBuyItem(COINS + "3");
        // Read before calls() idles the main looper; after that the purchase is consumed and
        // owned() is empty.
        Purchase p = owned().get(0);
        assertEquals(List.of("BuyStatus(false)", sent(p), "BuyStatus(true)"), calls());
        assertEquals(List.of(), owned());
    }

    @Test
    public void buyBeforeReadyFails() {
        assertFalse(IapManager.isReady());
        JniBridgeCtrl.jniBuyItem(COINS + "1");
        assertEquals(List.of("BuyStatus(false)"), calls());
    }

    @Test
    public void buyUnlistedIdFails() {
        BillingClient.setNextFlow(1);
        JniBridgeCtrl.jniBuyItem("com.normeto.cashmania.unlisted");
        // An id outside the catalog fails even with a paying flow: three false reports and nothing
        // bought.
        assertEquals(List.of("BuyStatus(false)", "BuyStatus(false)", "BuyStatus(false)"), calls());
        assertEquals(List.of(), owned());
    }

    @Test
    public void pendingPurchaseIsKeptNotConsumed() throws Exception {
        // With this flow the purchase ends pending, as isPending shows. It is sent, stays owned,
        // gets no status entry, and no BuyStatus follows.
        BillingClient.setNextFlow(2);
        JniBridgeCtrl.jniBuyItem(COINS + "2");
        Purchase p = owned().get(0);
        assertEquals(List.of("BuyStatus(false)", sent(p)), calls());
        assertTrue(GoogleIapHelper.billingManager.isPending(p));
        assertEquals(List.of(p), owned());
        assertFalse(helper().statusMap.containsKey(p.getPurchaseToken()));
    }

    @Test
    public void restoresPurchaseOwnedAtStart() {
        // The purchase bought in beforeStart is sent at start and, since it is not consumed, stays
        // owned.
        Purchase p = owned().get(0);
        assertEquals(List.of(sent(p)), calls());
        assertEquals(List.of(p), owned());
    }

    @Test
    public void destroyEndsConnection() throws Exception {
        // The game's client, read by reflection, stays connected until destroy.
        BillingClient client = (BillingClient) get(BillingManager.class, "billingClient");
        assertTrue(client.isReady());
        controller.pause().stop().destroy();
        assertFalse(client.isReady());
        assertFalse(GoogleIapHelper.billingManager.ready);
    }

    @Test
    public void handlePurchaseStatesAndRestorePaths() throws Exception {
        GoogleIapHelper h = helper();
        BillingManager m = GoogleIapHelper.billingManager;
        // A purchase in state 0 is sent and then reported false.
        Purchase unknown = new Purchase("o-0", "r.sku", "t-0", 0);
        h.handlePurchase(unknown);
        assertEquals(List.of(sent(unknown), "BuyStatus(false)"), calls());

        // Restore path: pending is tracked, not reported.
        Purchase pending = new Purchase("o-1", "r.sku", "t-1", 2);
        h.handlePurchase(pending);
        assertEquals(List.of(sent(pending)), calls());
        assertTrue(m.isPending(pending));

        // A pending order completed since: the game is told to restore it.
        Purchase paid = new Purchase("o-1", "r.sku", "t-1", 1);
        // The same order id in state 1 is sent and reported false; it is no longer pending and has
        // no status entry for its token.
        h.handlePurchase(paid);
        assertEquals(List.of(sent(paid), "BuyStatus(false)"), calls());
        assertFalse(m.isPending(paid));
        assertFalse(h.statusMap.containsKey("t-1"));
    }

    @Test
    public void consumeFinishedOutcomes() throws Exception {
        GoogleIapHelper h = helper();
        BillingCallbackHandler c = new BillingCallbackHandler(h);
        // An untracked token reports false. A false entry with code 0 reports true, but with code
        // 8 it reports false. A true entry with code 0 reports false. Each tracked entry is
        // removed either way.
        c.onConsumeFinished("untracked", 0);
        h.statusMap.put("a", false);
        c.onConsumeFinished("a", 0);
        h.statusMap.put("b", false);
        c.onConsumeFinished("b", 8);
        h.statusMap.put("c", true);
        c.onConsumeFinished("c", 0);
        assertEquals(List.of("BuyStatus(false)", "BuyStatus(true)", "BuyStatus(false)", "BuyStatus(false)"),
                calls());
        assertTrue(h.statusMap.isEmpty());
    }

    @Test
    public void pendingBookkeeping() {
        BillingManager m = GoogleIapHelper.billingManager;
        // With the pending flag off, tracking a state 1 purchase leaves it off.
        m.setPending(false);
        m.trackPurchase(new Purchase("o-2", "s", "t-2", 1));
        assertFalse(m.getPending());

        m.addPendingPurchase(new Purchase("o-3", "s", "t-3", 2));
        // Pending purchases are matched by order id, so another SKU and token with order o-3 still
        // count.
        assertTrue(m.isPending(new Purchase("o-3", "other", "t-other", 2)));
        // Tracking the same order id in state 1 clears it from pending, while the flag stays on.
        m.trackPurchase(new Purchase("o-3", "s", "t-3b", 1));
        assertFalse(m.isPending(new Purchase("o-3", "s", "t-3", 2)));
        assertTrue(m.getPending());

        ConsumeParams once = ConsumeParams.newBuilder().setPurchaseToken("t-once").build();
        // Consuming the same token twice reports only once.
        m.consumePurchase(once);
        m.consumePurchase(once);
        assertEquals(List.of("BuyStatus(false)"), calls());
    }
}
