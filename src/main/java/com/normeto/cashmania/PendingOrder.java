/*
 * Value holder for an order with its order ID, product ID, quantity and the product's SkuDetails,
 * all set once in the constructor and read only through getters.
 */
package com.normeto.cashmania;

import com.android.billingclient.api.SkuDetails;

public class PendingOrder {

    private String orderId = null;
    private String productId = null;
    /**
     * Boxed, but always filled from an int in the constructor, so getQuantity does not return null
     * for a constructed object.
     */
    private Integer quantity = null;
    private SkuDetails productDetails = null;

    public PendingOrder(String orderId, String productId, int quantity, SkuDetails productDetails) {
        this.orderId = orderId;
        this.productId = productId;
        this.quantity = quantity;
        this.productDetails = productDetails;
    }

    public String getProductId() {
        return this.productId;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public SkuDetails getProductDetails() {
        return this.productDetails;
    }
}
