// Stand-in for Play Billing's BillingResult: a response code (the debug message is empty).
package com.android.billingclient.api;

public class BillingResult {
    private int responseCode;

    public static final class Builder {
        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int code) { result.responseCode = code; return this; }
        public BillingResult build() { return result; }
    }

    public static Builder newBuilder() { return new Builder(); }
    public int getResponseCode() { return responseCode; }
    public String getDebugMessage() { return ""; }
}
