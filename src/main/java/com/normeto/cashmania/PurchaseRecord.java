/*
 * Pairs a product id with its purchase token and keeps a purchase state and a consume state, both
 * starting at 0. The states are volatile, so a write made on one thread is visible to reads on
 * other threads, but a read followed by a write is not atomic.
 */
package com.normeto.cashmania;

public class PurchaseRecord {
    private volatile int consumeState = 0;
    private volatile int purchaseState = 0;
    private final String productId;
    private final String purchaseToken;

    public PurchaseRecord(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public int getConsumeState() {
        return consumeState;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setConsumeState(int consumeState) {
        this.consumeState = consumeState;
    }
}
