package com.normeto.cashmania;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The game's store product ids.
 */
class ProductCatalog {
    private static final List<String> IN_APP_PRODUCT_IDS = Arrays.asList(
            "com.normeto.cashmania.coins1",
            "com.normeto.cashmania.coins2",
            "com.normeto.cashmania.coins3",
            "com.normeto.cashmania.coins4",
            "com.normeto.cashmania.coins5",
            "com.normeto.cashmania.coins6");

    /**
     * false gives the in-app (consumable) products; the game sells no subscriptions.
     */
    static List<String> getProductIds(boolean subscriptions) {
        return subscriptions ? Collections.<String>emptyList() : IN_APP_PRODUCT_IDS;
    }
}
