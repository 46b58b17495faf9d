// Stand-in for Amazon IAP's Receipt: one purchase of a consumable sku.
package com.amazon.device.iap.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Receipt {
    private final String receiptId;
    private final String sku;
    private final boolean canceled;

    public Receipt(String receiptId, String sku, boolean canceled) {
        this.receiptId = receiptId;
        this.sku = sku;
        this.canceled = canceled;
    }

    public String getReceiptId() { return receiptId; }
    public String getSku() { return sku; }
    public boolean isCanceled() { return canceled; }

    /**
     * Only three keys, where Amazon's Receipt also holds product type and purchase date.
     */
    public JSONObject toJSON() {
        try {
            return new JSONObject().put("receiptId", receiptId).put("sku", sku).put("isCanceled", canceled);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
