// Stand-in for Play Billing's BillingFlowParams: the SKU to buy.
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails skuDetails;

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails d) { params.skuDetails = d; return this; }
        /**
         * Unlike Play Billing, accepts a missing SkuDetails.
         */
        public BillingFlowParams build() { return params; }
    }

    public static Builder newBuilder() { return new Builder(); }
}
