package com.normeto.cashmania;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

/**
 * Grants Amazon receipts to the native game for the current Amazon user.
 */
class PurchaseStore {
    private String userId;

    void updateUserData(String userId, String marketplace) {
        this.userId = userId;
    }

    /**
     * A receipt that is not canceled goes to the native game, then Amazon is told it is
     * fulfilled. A canceled receipt is not granted.
     */
    void handleReceipt(Receipt receipt, UserData userData) {
        if (receipt.isCanceled()) {
            return;
        }
        JniBridgeCtrl.sendIapString(receipt.getSku(), receipt.toJSON().toString(), userId);
        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
    }
}
