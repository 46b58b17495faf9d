/*
 * Turns Google billing events into JniBridgeCtrl.BuyStatus reports for GoogleIapHelper. When setup
 * finishes, the helper is marked ready and a product-detail query starts; a successful query
 * replaces the cached skuDetailsList. A consume result counts as a good buy only when its token is
 * in statusMap with a false flag and the result is zero, and the token is then removed from the
 * map. Restored purchases each go back through handlePurchase, and a purchase error reports
 * failure.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

class BillingCallbackHandler implements BillingManager.PurchaseCallback {
    final GoogleIapHelper manager;

    BillingCallbackHandler(GoogleIapHelper googleIapHelper) {
        manager = googleIapHelper;
    }

    @Override
    public void onSetupFinished() {
        Log.d("GoogleIapHelper", "onBillingClientSetupFinished");
        manager.ready = true;
        // ready is set before the query starts, so it stays true even if the detail query fails.
        GoogleIapHelper.billingManager.querySkuDetails(GoogleIapHelper.getSkuList(), (queryResult, list) -> {
            // Only a zero from getResponseCode() with a non-null list replaces the cached details.
            // Every other outcome reports BuyStatus(false).
            if (queryResult.getResponseCode() == 0) {
                if (list != null) {
                    manager.skuDetailsList.clear();
                    manager.skuDetailsList.addAll(list);
                    return;
                } else {
                    JniBridgeCtrl.BuyStatus(false);
                    return;
                }
            }
            JniBridgeCtrl.BuyStatus(false);
        });
    }

    @Override
    public void onConsumeFinished(String token, int result) {
        Log.v("GoogleIapHelper", "----csc 消耗完毕 消耗结果 result: " + result);
        try {
            // Example: a token mapped to false with result 0 reports true; the same token with
            // result 7, or a token mapped to true, reports false. An unknown token reports false
            // and leaves the map unchanged.
            if (manager.statusMap.containsKey(token)) {
                if (!manager.statusMap.get(token)) {
                    if (result == 0) {
                        JniBridgeCtrl.BuyStatus(true);
                    } else {
                        JniBridgeCtrl.BuyStatus(false);
                    }
                } else {
                    JniBridgeCtrl.BuyStatus(false);
                }
                manager.statusMap.remove(token);
            } else {
                JniBridgeCtrl.BuyStatus(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            JniBridgeCtrl.BuyStatus(false);
        }
    }

    @Override
    public void onPurchasesRestored(List<Purchase> list) {
        Log.v("GoogleIapHelper", "----csc 请求到当前商品信息 " + list.size() + "个");
        for (Purchase purchase : list) {
            manager.handlePurchase(purchase);
        }
    }

    @Override
    public void onPurchaseError(int errorCode) {
        JniBridgeCtrl.BuyStatus(false);
    }
}
