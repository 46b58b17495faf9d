/*
 * Receives Amazon in-app purchase callbacks and turns them into game notifications and store
 * updates. Purchase results reach the native game side by posting one of the small status
 * runnables to the Cocos2d-x GL thread. Failures also send an empty message to
 * SlotMoneyTree.mBuyFailedHandler. Receipts from new purchases and from purchase-update pages go
 * to the shared PurchaseStore, along with the current user ID and marketplace. Product-data
 * responses are only logged.
 */
package com.normeto.cashmania;

import android.app.Activity;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.HashSet;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AmazonPurchasingListener implements PurchasingListener {

    /**
     * Receives user data and receipts from these callbacks; in a successful purchase,
     * updateUserData is called before handleReceipt.
     */
    private final PurchaseStore purchaseStore;
    private static String TAG = "MyPurchasingListener";
    /**
     * Cast to Cocos2dxActivity in each onPurchaseResponse branch, so it must be one or the cast
     * throws ClassCastException.
     */
    private Activity activity;

    public AmazonPurchasingListener(PurchaseStore store, Activity activity){
        this.activity = activity;
        this.purchaseStore = store;
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();
        // Only logs: the unavailable SKUs and each product's details on success, a note on
        // failure; other statuses are ignored and nothing is stored.
        switch (status) {
            case SUCCESSFUL:
                for( final String sku : response.getUnavailableSkus() ){
                    DebugLog.logVerbose(TAG, "Unavailable SKU:" + sku);
                }
                final Map<String, Product> products = response.getProductData();
                for( final String key : products.keySet() ){
                    Product product = products.get(key);
                    DebugLog.logVerbose(TAG, String.format("Product: %s\n Type: %s\n SKU: %s\n Price: %s\n Description: %s\n",
                            product.getTitle(),
                            product.getProductType(),
                            product.getSku(),
                            product.getPrice(),
                            product.getDescription()));

                }
                break;

            case FAILED:
                DebugLog.logVerbose(TAG, "ProductDataRequestStatus: FAILED");
                break;
        }
    }

    @Override
    public void onPurchaseResponse(final PurchaseResponse response) {
        final String requestId = response.getRequestId().toString();
        final String userId = response.getUserData().getUserId();
        final PurchaseResponse.RequestStatus status = response.getRequestStatus();

        DebugLog.logDebug(TAG,
                "onPurchaseResponse: requestId (" + requestId + ") userId ("
                        + userId + ") purchaseRequestStatus (" + status + ")");

        // Every failure status below follows one pattern: post a runnable that reports false
        // through JniBridgeCtrl.BuyStatus on the GL thread, then send an empty message to
        // mBuyFailedHandler. Statuses not listed do nothing beyond the log above.
        switch (status) {
            case SUCCESSFUL:
                final Receipt receipt = response.getReceipt();

                // runOnGLThread queues the success notice instead of running it here, so it
                // reaches the game asynchronously, apart from the receipt handling that follows on
                // this thread.
                DebugLog.logDebug(TAG, "===============jni!!!!!!!!!!!!==========Consumption successful1");

                ((Cocos2dxActivity) activity).runOnGLThread(new PurchaseSuccessRunnable(this));

                DebugLog.logDebug(TAG, "===============jni!!!!!!!!!!!!==========Consumption successful1");

                // User data from this response goes to the store first, then the receipt goes with
                // the same user data.
                purchaseStore.updateUserData(response.getUserData().getUserId(),
                        response.getUserData().getMarketplace());

                // Log the user's receipt.
                DebugLog.logDebug(TAG, "onPurchaseResponse: receipt json:" + receipt.toJSON());
                purchaseStore.handleReceipt(receipt, response.getUserData());
                break;
            case ALREADY_PURCHASED:
                DebugLog.logDebug(TAG,
                        "onPurchaseResponse: already purchased, should never get here for a consumable.");

                ((Cocos2dxActivity) activity).runOnGLThread(new AlreadyPurchasedRunnable(this));

                SlotMoneyTree.mBuyFailedHandler.sendMessage(SlotMoneyTree.mBuyFailedHandler.obtainMessage());

                break;
            case INVALID_SKU:
                DebugLog.logDebug(TAG,
                        "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
                final HashSet<String> skus = new HashSet<>();
                skus.add(response.getReceipt().getSku());

                ((Cocos2dxActivity) activity).runOnGLThread(new InvalidSkuRunnable(this));

                SlotMoneyTree.mBuyFailedHandler.sendMessage(SlotMoneyTree.mBuyFailedHandler.obtainMessage());

                break;
            case FAILED:
                ((Cocos2dxActivity) activity).runOnGLThread(new FailedRunnable(this));

                SlotMoneyTree.mBuyFailedHandler.sendMessage(SlotMoneyTree.mBuyFailedHandler.obtainMessage());
                break;
            case NOT_SUPPORTED:
                DebugLog.logDebug(TAG,
                        "onPurchaseResponse: failed so remove purchase request from local storage");

                ((Cocos2dxActivity) activity).runOnGLThread(new NotSupportedRunnable(this));

                SlotMoneyTree.mBuyFailedHandler.sendMessage(SlotMoneyTree.mBuyFailedHandler.obtainMessage());

                break;
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(
            final PurchaseUpdatesResponse response) {
        // On success every receipt in the page goes to the store; FAILED, and any status not
        // listed, is ignored.
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                for (final Receipt receipt : response.getReceipts()) {
                    purchaseStore.handleReceipt(receipt, response.getUserData());
                }

                // When more receipts remain, this requests the next page, whose result comes back
                // through this same callback, so pages are handled one after another until hasMore
                // is false.
                if (response.hasMore()) {
                    PurchasingService.getPurchaseUpdates(false);
                }
                break;
            case FAILED:
                break;
        }

    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {

        final UserDataResponse.RequestStatus status = response.getRequestStatus();
        // On success the user ID and marketplace are cached and passed to the store; on FAILED or
        // NOT_SUPPORTED the store gets null for both.
        switch (status) {
            case SUCCESSFUL:
                userId = response.getUserData().getUserId();
                marketplace = response.getUserData().getMarketplace();
                purchaseStore.updateUserData(userId, marketplace);
                break;

            case FAILED:
            case NOT_SUPPORTED:
                purchaseStore.updateUserData(null, null);
                break;
        }
    }

    /**
     * Written only by onUserDataResponse; they keep the last successful user ID and marketplace
     * and are not reset on failure.
     */
    private String userId = null;
    private String marketplace = null;
}
