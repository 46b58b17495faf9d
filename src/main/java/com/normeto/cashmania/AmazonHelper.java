package com.normeto.cashmania;

import android.app.Activity;
import android.content.Context;

import com.amazon.device.iap.PurchasingService;

import java.util.HashSet;

/**
 * The Amazon appstore's side of IapManager. Every answer of PurchasingService reaches
 * AmazonPurchasingListener.
 */
class AmazonHelper {

    AmazonHelper(Context ctx, Activity act) {
        PurchasingService.registerListener(ctx, new AmazonPurchasingListener(new PurchaseStore(), act));
    }

    void resume() {
        PurchasingService.getUserData();
        PurchasingService.getPurchaseUpdates(false);
        PurchasingService.getProductData(new HashSet<>(ProductCatalog.getProductIds(false)));
    }

    void buy(String sku) {
        PurchasingService.purchase(sku);
    }

    void disconnect() {
        // Amazon IAP keeps no connection to end.
    }
}
