// Stand-in for Amazon IAP's PurchasingService: a local store; answers are posted on the main Looper.
// Contract: every purchase answer carries a Receipt for the sku asked (INVALID_SKU too); only SUCCESSFUL keeps it.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class PurchasingService {
    public static int pageSize = 10;
    private static final UserData user = new UserData("local-" + UUID.randomUUID(), Locale.getDefault().getCountry());
    private static final List<Receipt> unfulfilled = new ArrayList<>();
    private static PurchasingListener listener;
    private static PurchaseResponse.RequestStatus nextPurchase;
    private static int cursor;
    private static int counter;

    public static void registerListener(Context context, PurchasingListener l) { listener = l; }

    public static void answerNextPurchase(PurchaseResponse.RequestStatus status) { nextPurchase = status; }

    public static Receipt addReceipt(String sku, boolean canceled) {
        Receipt receipt = new Receipt("receipt-" + ++counter, sku, canceled);
        unfulfilled.add(receipt);
        return receipt;
    }

    public static void reset() {
        unfulfilled.clear();
        cursor = 0;
        nextPurchase = null;
    }

    private static RequestId post(RequestId requestId, Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
        return requestId;
    }

    public static RequestId getUserData() {
        UserDataResponse response = new UserDataResponse(UserDataResponse.RequestStatus.SUCCESSFUL, user);
        return post(new RequestId(), () -> listener.onUserDataResponse(response));
    }

    /**
     * Every sku asked comes back as an available product with status SUCCESSFUL, whereas Amazon's
     * service lists skus it does not know as unavailable.
     */
    public static RequestId getProductData(Set<String> skus) {
        Map<String, Product> products = new HashMap<>();
        for (String sku : skus) {
            products.put(sku, new Product(sku));
        }
        ProductDataResponse response = new ProductDataResponse(ProductDataResponse.RequestStatus.SUCCESSFUL,
                new HashSet<>(), products);
        return post(new RequestId(), () -> listener.onProductDataResponse(response));
    }

    /**
     * No purchase screen is shown: without a status from answerNextPurchase the answer is FAILED,
     * where Amazon's service lets the user buy, and a status that was set serves one purchase
     * only.
     */
    public static RequestId purchase(String sku) {
        PurchaseResponse.RequestStatus status = nextPurchase != null ? nextPurchase : PurchaseResponse.RequestStatus.FAILED;
        nextPurchase = null;
        Receipt receipt = new Receipt("receipt-" + ++counter, sku, false);
        if (status == PurchaseResponse.RequestStatus.SUCCESSFUL) {
            unfulfilled.add(receipt);
        }
        RequestId requestId = new RequestId();
        PurchaseResponse response = new PurchaseResponse(requestId, user, status, receipt);
        return post(requestId, () -> listener.onPurchaseResponse(response));
    }

    public static RequestId getPurchaseUpdates(boolean reset) {
        int from = reset ? 0 : cursor;
        cursor = Math.min(unfulfilled.size(), from + pageSize);
        List<Receipt> page = new ArrayList<>(unfulfilled.subList(from, cursor));
        PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
                user, page, cursor < unfulfilled.size());
        return post(new RequestId(), () -> listener.onPurchaseUpdatesResponse(response));
    }

    // A fulfilled receipt leaves the list; the cursor moves back if it was before it.
    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        for (int i = 0; i < unfulfilled.size() && result == FulfillmentResult.FULFILLED; i++) {
            if (unfulfilled.get(i).getReceiptId().equals(receiptId)) {
                unfulfilled.remove(i);
                cursor -= i < cursor ? 1 : 0;
                return;
            }
        }
    }
}
