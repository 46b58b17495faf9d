// Stand-in for Play Billing's SkuDetailsParams: the SKU ids to look up (all are "inapp" here).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    List<String> skus = new ArrayList<>();

    public static final class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        public Builder setType(String type) { return this; }
        public Builder setSkusList(List<String> skus) { params.skus = new ArrayList<>(skus); return this; }
        public SkuDetailsParams build() { return params; }
    }

    public static Builder newBuilder() { return new Builder(); }
}
