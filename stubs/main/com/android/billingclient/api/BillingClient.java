// Stand-in for Play Billing's BillingClient: a local store (codes 0 OK, 1 USER_CANCELED, 8 ITEM_NOT_OWNED).
// Test hooks: setNextFlow(int purchaseState) (1 paid, 2 pending; used once), unavailable (the
// connection answers 3 BILLING_UNAVAILABLE, as on a device without the store) and reset().
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static int nextFlow;
    private static int counter;
    public static boolean unavailable;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() { return this; }
        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static void setNextFlow(int purchaseState) { nextFlow = purchaseState; }

    public static void reset() {
        owned.clear();
        nextFlow = 0;
        unavailable = false;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Calls the listener at once on the caller's thread, where Play Billing answers later, once
     * its service is bound.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = !unavailable;
        stateListener.onBillingSetupFinished(result(ready ? 0 : 3));
    }

    public boolean isReady() { return ready; }

    public void endConnection() { ready = false; }

    /**
     * Each sku asked comes back as a SkuDetails, answered at once, where Play Billing answers
     * later and leaves out skus the store does not know.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) {
            list.add(new SkuDetails(sku));
        }
        l.onSkuDetailsResponse(result(0), list);
    }

    /**
     * No purchase screen is shown: without setNextFlow the listener gets 1 USER_CANCELED with a
     * null list, while Play Billing lets the user choose.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int state = nextFlow;
        nextFlow = 0;
        Purchase p = null;
        if (state == 1 || state == 2) {
            int n = ++counter;
            p = new Purchase("GPA.local-" + n, params.skuDetails.getSku(), "token-" + n, state);
            owned.put(p.getPurchaseToken(), p);
        }
        BillingResult answer = result(p != null ? 0 : 1);
        List<Purchase> list = p != null ? Collections.singletonList(p) : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(answer, list));
        return result(0);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(0), new ArrayList<>(owned.values()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        String token = params.getPurchaseToken();
        boolean wasOwned = owned.remove(token) != null;
        l.onConsumeResponse(result(wasOwned ? 0 : 8), token);
    }
}
