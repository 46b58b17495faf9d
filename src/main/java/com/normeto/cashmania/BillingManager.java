/*
 * Singleton wrapper around the Play Billing client for one-time ("inapp") products. It connects,
 * queries owned purchases, looks up product details, launches purchase flows and consumes
 * purchases, and reports outcomes through a PurchaseCallback. Work that needs a connection goes
 * through runWhenReady, which runs the task at once when the ready flag is set and otherwise hands
 * it to a new BillingSetupListener. Both live purchase updates and successful query results reach
 * onPurchasesUpdated. Pending purchases are tracked by order ID in their own list, and consume
 * requests are deduplicated by purchase token.
 */
package com.normeto.cashmania;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "GoogleIapHelper";

    /**
     * Created eagerly, so every caller shares one set of lists, flags and listener.
     */
    private static final BillingManager instance = new BillingManager();

    private PurchaseCallback listener;

    /**
     * Static, so one client outlives connect() calls; it is rebuilt only when null, and
     * disconnect() nulls it only if it was ready.
     */
    private static BillingClient billingClient;
    private Activity activity;
    /**
     * Gates runWhenReady: while false, each request starts a connection attempt before running;
     * disconnect() clears it.
     */
    boolean ready = false;
    /**
     * Filled by trackPurchase() and emptied at the start of every queryPurchases() run.
     */
    private final List<Purchase> purchases = new ArrayList<>();
    /**
     * Purchases reported as pending, kept unique by order ID through addPendingPurchase and
     * removed through removeFromPending.
     */
    private final List<Purchase> pendingPurchases = new ArrayList<>();

    /**
     * Becomes true when removeFromPending drops a matching pending order; it is read through
     * getPending and changed back only through setPending.
     */
    private Boolean pending = false;

    /**
     * Purchase tokens already passed to consumePurchase; the set is created lazily and nothing
     * here removes tokens, so each token is consumed at most once per instance.
     */
    private Set<String> consumedTokens;

    /**
     * Supplied to connect(); its methods are called from billing library callbacks and from query
     * results.
     */
    public interface PurchaseCallback {

        void onSetupFinished();

        void onPurchaseError(int responCode);

        void onConsumeFinished(String token, int responseCode);

        void onPurchasesRestored(List<Purchase> purchases);
    }

    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * First drops the order from the pending list without consuming it, which sets the pending
     * flag if it was there. A second purchase with an existing order ID is not added, so tracking
     * an order twice keeps one entry.
     */
    public void trackPurchase(Purchase purchase) {
        String tracking = purchase.getOrderId();
        removeFromPending(tracking,false);
        boolean reCheck = true;
        Iterator<Purchase> iterator = this.purchases.iterator();

        while (iterator.hasNext()) {
            Purchase item = iterator.next();
            if (item.getOrderId().equals(purchase.getOrderId())) {
                reCheck = false;
                break;
            }
        }
        if(reCheck){
            this.purchases.add(purchase);
        }
    }

    /**
     * Clears the tracked list, then runs a synchronous inapp purchase query once connected, and
     * passes the result on whatever its code.
     */
    public void queryPurchases() {
        this.runWhenReady(() -> {
            this.purchases.clear();
            long start = System.currentTimeMillis();
            Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
            Log.d("GoogleIapHelper","Querying purchases elapsed time: " + (System.currentTimeMillis() - start) + "ms");
            Log.d("GoogleIapHelper","当前付费订单状态 purchasesResult getResponseCode = " + (purchasesResult.getResponseCode()));
            // Response code 0 is BillingResponseCode.OK.
            if (purchasesResult.getResponseCode() == 0) {
                Log.i("GoogleIapHelper","Skipped subscription purchases query since they are not supported");
                if ( purchasesResult.getPurchasesList() != null) {
                    Log.d("GoogleIapHelper", "找到付费订单列表 size = " + purchasesResult.getPurchasesList().size());
                }
            } else {
                Log.w(BillingManager.TAG,"queryPurchases() got an error response code: " + purchasesResult.getResponseCode());
            }
            this.handleQueryPurchasesResult(purchasesResult);
        });
    }

    /**
     * Each call starts a connection attempt and gives the task to a new BillingSetupListener.
     */
    private void enqueueWhenConnected(Runnable runnable) {
        billingClient.startConnection(new BillingSetupListener(this, runnable));
    }

    /**
     * The client is built only when none exists, with this object as purchase listener; later
     * calls only replace the activity and callback. The queued task reports setup finished and
     * then queries owned purchases.
     */
    public void connect(Activity activity, PurchaseCallback listener) {
        if (billingClient == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(activity);
            // The billing library requires enablePendingPurchases() before build().
            builder.enablePendingPurchases();
            builder.setListener(this);
            billingClient = builder.build();
        }
        this.listener = listener;
        this.activity = activity;
        this.enqueueWhenConnected(() -> {
            this.listener.onSetupFinished();
            this.queryPurchases();
        });
    }

    /**
     * Results arrive asynchronously on the caller's listener, not through PurchaseCallback.
     */
    public void querySkuDetails(List<String> productIds, SkuDetailsResponseListener skuDetailsResponseListener) {
        this.runWhenReady(() -> {
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setType("inapp");
            params.setSkusList(productIds);
            billingClient.querySkuDetailsAsync(params.build(), skuDetailsResponseListener);
        });
    }

    public boolean getPending() {
        return pending;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            Log.v(BillingManager.TAG, "onPurchasesUpdated() - ok  size = " + purchases.size());
            this.listener.onPurchasesRestored(purchases);
        } else {
            this.listener.onPurchaseError(responseCode);
        }
    }

    /**
     * Skips a purchase whose order ID is already pending, so the list stays unique by order ID.
     */
    public void addPendingPurchase(Purchase p) {
        if (!this.isPending(p)) {
            this.pendingPurchases.add(p);
        }
    }

    /**
     * Runs the task on the calling thread when ready; otherwise it is deferred until a connection
     * attempt completes setup.
     */
    private void runWhenReady(Runnable runnable) {
        if (this.ready) {
            runnable.run();
            return;
        }
        this.enqueueWhenConnected(runnable);
    }

    // A successful query is passed on to onPurchasesUpdated as an OK result
    private void handleQueryPurchasesResult(Purchase.PurchasesResult purchasesResult) {
        // A null client, as after disconnect(), or a non-OK code is logged and reported through
        // GoogleIapHelper.logBillingError and never reaches the callback.
        if (billingClient != null && purchasesResult.getResponseCode() == 0) {
            Log.d(TAG, "Query inventory was successful.onQueryPurchasesFinished billingResult responCode = " + purchasesResult.getBillingResult().getResponseCode());
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.setResponseCode(0);
            this.onPurchasesUpdated(builder.build(), purchasesResult.getPurchasesList());
        } else {
            Log.w(TAG, "Billing client was null or result code (" + purchasesResult.getResponseCode() + ") was bad - quitting");
            GoogleIapHelper.logBillingError("BillingUtil->onQueryPurchasesFinished->responseCode = "+purchasesResult.getResponseCode() , purchasesResult.getBillingResult());

        }
    }

    /**
     * Clears ready first so later requests reconnect. The static client is ended and dropped only
     * if it is currently ready; otherwise the next connect() reuses it.
     */
    public void disconnect() {
        Log.d(TAG, "Destroying the manager.");
        this.ready = false;
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }

    }

    /**
     * Uses the activity from the last connect() call, and the purchase outcome returns through
     * onPurchasesUpdated.
     */
    public void launchPurchaseFlow(SkuDetails details) {
        this.runWhenReady(() -> {
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(details);
            BillingFlowParams flowParams = builder.build();
            billingClient.launchBillingFlow(this.activity, flowParams);
        });
    }

    /**
     * The token is recorded before the asynchronous consume starts, so a repeated call with the
     * same token is skipped even if the first consume fails.
     */
    public void consumePurchase(ConsumeParams consumeParams) {
        if (this.consumedTokens == null) {
            this.consumedTokens = new HashSet<>();
        } else if (this.consumedTokens.contains(consumeParams.getPurchaseToken())) {
            Log.i(TAG,"Token was already scheduled to be consumed - skipping...");
            return;
        }
        this.consumedTokens.add(consumeParams.getPurchaseToken());
        // Forwards the token and the raw response code to onConsumeFinished.
        this.runWhenReady(() -> billingClient.consumeAsync(consumeParams, (result, token) -> listener.onConsumeFinished(token, result.getResponseCode())));
    }

    /**
     * Removes every pending entry whose order ID equals tranId and sets the pending flag; if
     * needConsumePending is true, it then consumes the last matched token. Example: with pending
     * orders A and B, removeFromPending("B", true) leaves A, sets pending to true and consumes B's
     * token.
     */
    public void removeFromPending(String tranId,boolean needConsumePending) {
        String pendingToken = null;
        if (!this.pendingPurchases.isEmpty()) {
            // An exception during the scan is logged and reported, and any token already found can
            // still be consumed below.
            try {
                Iterator<Purchase> iterator = this.pendingPurchases.iterator();

                while (iterator.hasNext()) {
                    Purchase pend = iterator.next();

                    if (tranId.equals(pend.getOrderId())) {
                        Log.v(TAG, "----csc 当前完成的这一笔订单信息 , 之前存在于Pending 队列中! 需要从Pending 队列中删除 orderID : " + tranId);
                        pendingToken = pend.getPurchaseToken();
                        // Removing through the iterator avoids ConcurrentModificationException
                        // during the loop.
                        iterator.remove();
                        this.setPending(true);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                GoogleIapHelper.logBillingError("BillingUtil->checkRemovePendingList->exception = " + e.getMessage(),null);
            }

        }
        if(needConsumePending&&pendingToken!=null){
            Log.d(TAG, "----csc 当前是 pending 队列中, 需要把这次的失败的订单消耗掉 orderID  = " + tranId);
            Log.d(TAG, "----csc 当前是 pending 队列中, 需要把这次的失败的订单消耗掉 token  = " + pendingToken);
            ConsumeParams.Builder paramsBuilder = ConsumeParams.newBuilder();
            paramsBuilder.setPurchaseToken(pendingToken);
            this.consumePurchase(paramsBuilder.build());
        }
    }

    /**
     * Linear scan comparing order IDs; an empty list gives false.
     */
    public boolean isPending(Purchase p) {
        boolean pendingFlag = false;
        Iterator<Purchase> iterator = this.pendingPurchases.iterator();

        while (iterator.hasNext()) {
            Purchase pend = iterator.next();
            if (pend.getOrderId().equals(p.getOrderId())) {
                pendingFlag = true;
                break;
            }
        }

        return pendingFlag;
    }

    public void setPending(boolean value) {
        pending = value;
    }
}
