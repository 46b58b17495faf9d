// Stand-in for Play Billing's Purchase (states: 0 unspecified, 1 purchased, 2 pending).
// The signature is a Base64 SHA-256 of the original JSON; there is no signing key.
package com.android.billingclient.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;

public class Purchase {
    private final String orderId;
    private final String sku;
    private final String purchaseToken;
    private final int purchaseState;
    private final String originalJson;
    private final String signature;

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.billingResult = billingResult;
            this.purchases = purchases;
        }

        public int getResponseCode() { return billingResult.getResponseCode(); }
        public List<Purchase> getPurchasesList() { return purchases; }
        public BillingResult getBillingResult() { return billingResult; }
    }

    /**
     * Play Billing builds a Purchase from its JSON and signature, and this one builds both from
     * its fields.
     */
    public Purchase(String orderId, String sku, String purchaseToken, int purchaseState) {
        this.orderId = orderId;
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        try {
            // Only four fields, where Play Billing's JSON also has package name and purchase time.
            originalJson = new JSONObject().put("orderId", orderId).put("productId", sku)
                    .put("purchaseToken", purchaseToken).put("purchaseState", purchaseState).toString();
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(originalJson.getBytes(StandardCharsets.UTF_8));
            signature = Base64.getEncoder().encodeToString(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrderId() { return orderId; }
    public String getSku() { return sku; }
    public String getPurchaseToken() { return purchaseToken; }
    public int getPurchaseState() { return purchaseState; }
    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
}
