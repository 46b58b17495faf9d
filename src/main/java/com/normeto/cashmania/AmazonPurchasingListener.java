package com.normeto.cashmania;

import android.app.Activity;
import android.os.Message;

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

    private final PurchaseStore purchaseStore;
    private static String TAG = "MyPurchasingListener";
    private Activity activity;

    public AmazonPurchasingListener(PurchaseStore store, Activity activity){
        this.activity = activity;
        this.purchaseStore = store;
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();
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

        switch (status) {
            case SUCCESSFUL:
                final Receipt receipt = response.getReceipt();

                DebugLog.logDebug(TAG, "===============jni!!!!!!!!!!!!==========Consumption successful1");

                final Cocos2dxActivity context = (Cocos2dxActivity) activity ;
                context.runOnGLThread(new PurchaseSuccessRunnable(AmazonPurchasingListener.this));

                DebugLog.logDebug(TAG, "===============jni!!!!!!!!!!!!==========Consumption successful1");

                purchaseStore.updateUserData(response.getUserData().getUserId(),
                        response.getUserData().getMarketplace());

                // Log the user's receipt.
                DebugLog.logDebug(TAG, "onPurchaseResponse: receipt json:" + receipt.toJSON());
                purchaseStore.handleReceipt(receipt, response.getUserData());
                break;
            case ALREADY_PURCHASED:
                DebugLog.logDebug(TAG,
                        "onPurchaseResponse: already purchased, should never get here for a consumable.");

                final Cocos2dxActivity context22 = (Cocos2dxActivity) activity ;
                context22.runOnGLThread(new AlreadyPurchasedRunnable(AmazonPurchasingListener.this));

                Message mBF = SlotMoneyTree.mBuyFailedHandler.obtainMessage();
                SlotMoneyTree.mBuyFailedHandler.sendMessage(mBF);

                break;
            case INVALID_SKU:
                DebugLog.logDebug(TAG,
                        "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
                final HashSet<String> skus = new HashSet<>();
                skus.add(response.getReceipt().getSku());

                final Cocos2dxActivity context33 = (Cocos2dxActivity) activity ;
                context33.runOnGLThread(new InvalidSkuRunnable(AmazonPurchasingListener.this));

                Message mBF3 = SlotMoneyTree.mBuyFailedHandler.obtainMessage();
                SlotMoneyTree.mBuyFailedHandler.sendMessage(mBF3);

                break;
            case FAILED:
                final Cocos2dxActivity context44 = (Cocos2dxActivity) activity ;
                context44.runOnGLThread(new FailedRunnable(AmazonPurchasingListener.this));

                Message mBF4 = SlotMoneyTree.mBuyFailedHandler.obtainMessage();
                SlotMoneyTree.mBuyFailedHandler.sendMessage(mBF4);
                break;
            case NOT_SUPPORTED:
                DebugLog.logDebug(TAG,
                        "onPurchaseResponse: failed so remove purchase request from local storage");

                final Cocos2dxActivity context55 = (Cocos2dxActivity) activity ;
                context55.runOnGLThread(new NotSupportedRunnable(AmazonPurchasingListener.this));

                Message mBF5 = SlotMoneyTree.mBuyFailedHandler.obtainMessage();
                SlotMoneyTree.mBuyFailedHandler.sendMessage(mBF5);

                break;
        }
    }

    @Override
    public void onPurchaseUpdatesResponse(
            final PurchaseUpdatesResponse response) {
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
                for (final Receipt receipt : response.getReceipts()) {
                    purchaseStore.handleReceipt(receipt, response.getUserData());
                }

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

    private String userId = null;
    private String marketplace = null;
}
