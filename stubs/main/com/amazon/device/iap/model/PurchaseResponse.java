// Stand-in for Amazon IAP's PurchaseResponse. The receipt is set whatever the status.
package com.amazon.device.iap.model;

public final class PurchaseResponse {
    public enum RequestStatus { SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED }

    private final RequestId requestId;
    private final UserData userData;
    private final RequestStatus status;
    private final Receipt receipt;

    /**
     * Unlike Amazon's builder-based constructor, this one checks no argument for null.
     */
    public PurchaseResponse(RequestId requestId, UserData userData, RequestStatus status, Receipt receipt) {
        this.requestId = requestId;
        this.userData = userData;
        this.status = status;
        this.receipt = receipt;
    }

    public RequestId getRequestId() { return requestId; }
    public UserData getUserData() { return userData; }
    public RequestStatus getRequestStatus() { return status; }
    public Receipt getReceipt() { return receipt; }
}
