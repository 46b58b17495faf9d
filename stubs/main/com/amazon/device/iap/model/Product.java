// Stand-in for Amazon IAP's Product: a consumable named after its sku; no price is known locally.
package com.amazon.device.iap.model;

public final class Product {
    private final String sku;

    public Product(String sku) { this.sku = sku; }

    public String getSku() { return sku; }
    public ProductType getProductType() { return ProductType.CONSUMABLE; }
    public String getTitle() { return sku; }
    public String getDescription() { return sku; }
    public String getPrice() { return null; }
}
