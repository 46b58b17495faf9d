/*
 * Drives Google Play purchases: it fetches product details, launches a purchase, remembers the
 * pending order, and then interprets each Purchase the billing layer hands back. A purchase starts
 * in buyOneGoods, which loads and caches SkuDetails on first use. startPurchase then launches the
 * flow through the shared BillingManager and records a PendingOrder in the static goodsInfos list.
 * handlePurchase forwards each purchase's receipt, signature and order ID to native code, then
 * uses goodsInfos to tell a purchase started through startPurchase from an unfinished one that
 * needs recovery. Failures reach the game through JniBridgeCtrl.BuyStatus(false).
 */
package com.normeto.cashmania;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class GoogleIapHelper {
    /**
     * Sets the static activity and connects the billing manager right away; because these are
     * static, each new instance replaces them.
     */
    public  GoogleIapHelper(Activity activity) {
        GoogleIapHelper.activity = activity;
        initialize();
    }

    /**
     * Singleton from BillingManager.getInstance, shared by all instances and assigned in
     * initialize.
     */
    static BillingManager billingManager = null;

    /**
     * Product details cache, filled by the first successful query that returns a non-null list; an
     * empty result leaves it empty, so the next purchase queries again.
     */
    List<SkuDetails> skuDetailsList = new ArrayList<SkuDetails>();
    boolean ready = false;

    private static Activity activity = null;

    /**
     * Orders started by startPurchase and not yet finished. It is static, so all instances share
     * it, and handlePurchase matches it by SKU to tell normal purchases from recovered ones.
     */
    private static List<PendingOrder> goodsInfos = new ArrayList<>();

    /**
     * Logs the error as JSON and reports failure to the game; errorMsg is left out when null.
     * Example: (-102, "x") logs a JSON with errorCode -102 and errorMsg x, then calls
     * BuyStatus(false).
     */
    public static void reportBuyError(int errorCode,String errorMsg){
        try {
            JSONObject jsonObjectCallBackInfoReady = new JSONObject();
            jsonObjectCallBackInfoReady.putOpt("errorCode", errorCode);
            if(errorMsg != null)
                jsonObjectCallBackInfoReady.putOpt("errorMsg", errorMsg) ;
            Log.d("GoogleIapHelper", jsonObjectCallBackInfoReady.toString()) ;
            JniBridgeCtrl.BuyStatus(false);
        }catch (Exception jsonE){
            jsonE.printStackTrace();
            Log.e("GoogleIapHelper",jsonE.getMessage());
        }
    }

    /**
     * Always false; IapManager returns this value for the Google store.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static List<String> getSkuList() {
        return ProductCatalog.getProductIds(false);
    }

    /**
     * Maps a purchase token to a flag; handlePurchase stores false for a token just before it
     * requests consumption.
     */
    Map<String, Boolean> statusMap = new HashMap<>();

    public void initialize() {
        billingManager = BillingManager.getInstance();
        billingManager.connect(activity, new BillingCallbackHandler(this));

    }

    public void disconnect() {
        billingManager.disconnect();
    }

    public boolean isReady(){
        return ready;
    }

    public static void logBillingError(@NonNull String s, BillingResult billingResult){
    }

    /**
     * Keeps one entry per productWareId and gameWareId pair by dropping any earlier entry with the
     * same pair before adding the new one.
     */
    private void addGoodsInfo(@NonNull String productWareId,@NonNull String gameWareId,int cashAmount,@NonNull SkuDetails data)
    {
        if(findGoodsInfoByIds(productWareId,gameWareId) != null) {
            Log.v("GoogleIapHelper", "----csc java addGoodsInfo 当前商品已经存在过列表中,需要先删除掉 itemID:"+productWareId + " ,buytype = " +gameWareId);
            removeGoodsInfoByIds(productWareId,gameWareId);
        }
        PendingOrder g = new PendingOrder(productWareId, gameWareId, cashAmount, data);
        goodsInfos.add(g);
    }

    /**
     * Compares the SKU of the stored details with the purchase's SKU and returns the first match,
     * or null for a null purchase or no match.
     */
    private static PendingOrder findGoodsInfo(Purchase data){
        if(data != null) {
            for (PendingOrder g : goodsInfos) {
                //这里要去判断自己是否添加了
                if (g.getProductDetails().getSku().equals(data.getSku())) {
                    return g;
                }
            }
        }
        return null ;
    }

    /**
     * Linear search on the pair that addGoodsInfo keeps unique; returns null when no entry
     * matches.
     */
    private static PendingOrder findGoodsInfoByIds(@NonNull String productWareId,@NonNull String gameWareId){
        for (PendingOrder g : goodsInfos) {
            if (g.getOrderId().equals(productWareId) && g.getProductId().equals(gameWareId)) {
                return g;
            }
        }
        return null ;
    }

    //根据 productWareId gameWareId  删除 goodsinfos中的元素
    private void removeGoodsInfoByIds(@NonNull String productWareId,@NonNull String gameWareId){
        try {
            // Iterator.remove lets entries be dropped in the middle of the loop without a
            // ConcurrentModificationException; every matching entry is removed.
            Iterator<PendingOrder> itg = goodsInfos.iterator();
            while (itg.hasNext()) {
                PendingOrder g = itg.next();
                if (g.getOrderId().equals(productWareId) && g.getProductId().equals(gameWareId)) {
                    Log.d("GoogleIapHelper", "----csc java removeGoodsInfo By addGoodsInfo  step 成功找到对应的商品移除");
                    itg.remove();
                }
            }
        }
        catch (Exception e)
        {
            JniBridgeCtrl.BuyStatus(false);
            e.printStackTrace();
            Log.e("GoogleIapHelper",e.getMessage()) ;
            logBillingError("GoogleIapHelper->removeGoodsInfo(@NonNull String itemID,@NonNull String buyType)"
                    +"->exception = " +e.getMessage(),null);
        }
    }

    //移除在addGoodsInfos 中的元素
    private void removeGoodsInfo(Purchase data){
        Log.v("GoogleIapHelper","----csc java removeGoodsInfo 购买成功移除商品");
        try {
            if (data != null) {
                String purchaseSku = data.getSku() ;
                // Removes every entry whose SKU matches, so orders for the same SKU under
                // different buy types all go once it is purchased.
                Iterator<PendingOrder> itg = goodsInfos.iterator();
                while (itg.hasNext()) {
                    PendingOrder g = itg.next();
                    //这里要去判断购买OK的
                    if (g.getProductDetails().getSku().equals(purchaseSku)) {
                        Log.v("GoogleIapHelper", "----csc java removeGoodsInfo 成功找到对应的商品移除");
                        itg.remove();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Log.e("GoogleIapHelper",e.getMessage()) ;
            logBillingError("GoogleIapHelper->removeGoodsInfo(Purchase purchase)"
                    +"->exception = " +e.getMessage(),null);
        }
    }

    private void startPurchase(List<SkuDetails> skuDetailsList, String itemID, String buyType, int amount) {
        SkuDetails foundSkuDetails = null;
        // Linear search for the first details object whose SKU equals itemID.
        for (SkuDetails sd : skuDetailsList) {
            if (itemID.equals(sd.getSku())) {
                foundSkuDetails = sd;
                break;
            }
        }
        if (foundSkuDetails != null) {
            Log.d("GoogleIapHelper", "----csc java 发送购买请求");
            // The order is recorded only when the SKU is known, so that handlePurchase can later
            // match it by SKU.
            billingManager.launchPurchaseFlow(foundSkuDetails);
            addGoodsInfo(itemID, buyType, amount, foundSkuDetails);
        }
        else {
            // Unknown SKU: reported as error -102, with no purchase launched and nothing recorded.
            JniBridgeCtrl.BuyStatus(false);
            //购买失败-未找到当前的skuid
            reportBuyError(-102,"buyPurchaseGoods not in skuDetailsList");
            logBillingError("GoogleIapHelper->buyPurchaseGoods->itemID not in skuDetailsList = "+this.skuDetailsList.size()+",itemID = " +itemID
                    + ",buyType = "+buyType,null);
        }

    }

    //购买一个商品
    public void buyOneGoods(String itemID, String buyType, int amount) {
        Log.d("GoogleIapHelper", "----csc java buyOneGoods 调起购买 mSkuDetailList size = " + skuDetailsList.size());
        // On the first purchase, or on any purchase while the cache is empty, this fetches details
        // for the catalog IDs and then continues in the callback.
        if(skuDetailsList.isEmpty())
        {
            List<String> productID = getSkuList();
            billingManager.querySkuDetails(productID, (billingResult, list) -> {
                int responseCode = billingResult.getResponseCode() ;
                Log.d("GoogleIapHelper", "----csc java buyOneGoods responseCode  = " + responseCode);

                // Code 0 is the Play Billing OK response; any other code is reported with the
                // billing debug message. An OK response with a null list is reported with code 0.
                if (responseCode == 0) {
                    if (list != null) {
                        // Replaces the cache with the fresh list; an empty list stays cached as
                        // empty, so startPurchase then reports -102 and the next buy queries
                        // again.
                        skuDetailsList.clear();
                        skuDetailsList.addAll(list);
                        Log.d("GoogleIapHelper", "----csc java buyOneGoods responseCode  =111 ");
                        startPurchase(skuDetailsList, itemID, buyType, amount);
                    } else {
                        Log.d("GoogleIapHelper", "----csc java buyOneGoods responseCode  =112 ");
                        JniBridgeCtrl.BuyStatus(false);
                        //购买失败-querySkuDetails 拿到的skuDetails为空
                        reportBuyError(responseCode, "skuDetails is null");
                        logBillingError("GoogleIapHelper->buyOneGoods->skuDetailsList is null"
                                + "->itemID = " + itemID + ",buyType = " + buyType, billingResult);
                    }
                } else {
                    Log.d("GoogleIapHelper", "----csc java buyOneGoods responseCode  =113 ");
                    JniBridgeCtrl.BuyStatus(false);
                    //购买失败 querySkuDetails函数错误回调 code messsage
                    reportBuyError(responseCode, billingResult.getDebugMessage());
                    logBillingError("GoogleIapHelper->buyOneGoods->"
                            + "itemID = " + itemID + ",buyType = " + buyType, billingResult);
                }
            });

        }
        //已经有数据的setup数据 再去执行购买数据
        else {
            // The cache is already filled, so the purchase starts at once without a new details
            // query.
            JniBridgeCtrl.BuyStatus(false);
            startPurchase(skuDetailsList, itemID, buyType, amount);
        }
    }

    // 处理一笔订单: 区分正常购买和补单
    void handlePurchase(Purchase data) {
        Log.v("GoogleIapHelper","----csc 开始处理每一笔 订单信息 这里要区分开当前是补单的还是正常购买的");
        String sReceipt = data.getOriginalJson() ;
        String sSignature = data.getSignature() ;
        String sOrderId = data.getOrderId();
        // Sent for every purchase state before any branching, including unspecified and pending
        // ones.
        JniBridgeCtrl.sendIapString(sReceipt, sSignature, sOrderId);
        Log.v("GoogleIapHelper", "----csc 订单信息  sReceipt = " + sReceipt);
        Log.v("GoogleIapHelper", "----csc 订单信息  sSignature = " + sSignature);
        Log.v("GoogleIapHelper", "----csc 订单信息  sOrderId = " + sOrderId);

        // No PendingOrder for this SKU means the purchase was not started through startPurchase in
        // this process, so it takes the recovery path; otherwise it takes the normal path.
        PendingOrder item = findGoodsInfo(data);
        if(item == null)
        {
            Log.d("GoogleIapHelper","----csc 当前是属于处理没完成的订单 .. 走补单流程 .. ");
            // 1 = PURCHASED
            if(data.getPurchaseState() == 1) {
                Log.d("GoogleIapHelper","----csc .."
                        + "订单是完成状态 走补单流程 .."
                        + "将数据存入 "
                        + "等待lua 端获取 " );
                // The pending flag is cleared before trackPurchase, so the check below sees no
                // leftover true from an earlier purchase.
                billingManager.setPending(false);
                billingManager.trackPurchase(data);
                if(billingManager.getPending())
                {
                    JniBridgeCtrl.BuyStatus(false);
                    Log.d("GoogleIapHelper","----csc .."
                            + "当前是 有purchasing 状态的订单完成了. 需要通知lua端进行补单 ");
                }
            }
            // 2 = PENDING
            else if(data.getPurchaseState() == 2){
                Log.d("GoogleIapHelper","----csc .."
                        + "订单是 pending 状态 走补单流程 .."
                        + "将数据存入 "
                        + "等待lua 端获取 " );
                billingManager.addPendingPurchase(data);
            }
        }
        else {
            Log.v("GoogleIapHelper","----csc 当前商品属于正常流程购买下的回调 .. 走正常流程");
            // Normal path for states PURCHASED (1) and PENDING (2); other states go on to the
            // unspecified-state check at the end.
            if (data.getPurchaseState() == 1 || data.getPurchaseState() == 2) {
                boolean needSetupLua = true;
                //订单已经收到钱
                String sPurchaseStatus = "PURCHASED";
                // A pending purchase is reported only while isPending returns false for it; in
                // that case it is recorded and marked PURCHASING, and otherwise nothing further
                // happens. Example: state 2 with isPending false gives PURCHASING; state 1 gives
                // PURCHASED.
                if(data.getPurchaseState() == 2){
                    //这里取出当前订单处理的时候,需要先判断下当前的订单状态
                    boolean isHandlePending = billingManager.isPending(data);
                    if (!isHandlePending) {
                        Log.d("GoogleIapHelper", "----csc 当前商品属于 PURCHASING 放入数组");
                        billingManager.addPendingPurchase(data);
                        sPurchaseStatus = "PURCHASING";
                    } else {
                        needSetupLua = false;
                    }
                }
                //已经处于回调后移除的状态
                if(!needSetupLua){
                    Log.d("GoogleIapHelper","----csc 当前商品状态为 PURCHASING 已经回调过,未改变成 PURCHASED 的话不再进行lua 回调" );
                }
                else {

                    Log.d("GoogleIapHelper", "----csc 当前订单状态 :"+sPurchaseStatus);
                    try {
                        JSONObject jsonData = new JSONObject();
                        jsonData.putOpt("sReceipt",sReceipt);
                        jsonData.putOpt("sSignature",sSignature);
                        jsonData.putOpt("sOrderId",sOrderId);
                        jsonData.putOpt("sPurchaseStatus",sPurchaseStatus);
                        Log.d("GoogleIapHelper", "----csc 转换成的 jsondata = " + jsonData);

                        ((Cocos2dxActivity)activity).runOnGLThread(() -> {
                            Log.d("GoogleIapHelper", "----csc 回调lua代码方法  " + item.getQuantity().intValue());
                            //既然消耗了当前的商品,就需要 将当前 消耗性的商品移除掉
                            if(data.getPurchaseState() == 1) {
                                Log.d("GoogleIapHelper", "----csc 只有在 PURCHASED 的时候会把这个商品删掉");
                                removeGoodsInfo(data);
                            }

                        });
                        // Only PURCHASED purchases are consumed; the token is flagged false in
                        // statusMap just before the consume request.
                        if(data.getPurchaseState() == 1) {
                            statusMap.put(data.getPurchaseToken(), false);
                            billingManager.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(data.getPurchaseToken()).build());
                        }

                    }
                    catch (Exception e){
                        // Any exception here reports failure with code -105.
                        e.printStackTrace();
                        Log.e("GoogleIapHelper",e.getMessage()) ;
                        JniBridgeCtrl.BuyStatus(false);
                        reportBuyError(-105,"handlePurchase exception = " +e.getMessage());
                        logBillingError("GoogleIapHelper->handlePurchase->"
                                + "exception = " + e.getMessage(), null);
                    }
                }
            }
        }

        // 0 = UNSPECIFIED_STATE
        if(data.getPurchaseState() == 0)
        {
            //购买失败-checkUncompleteTransactions purchase.getPurchaseState() 未知错误
            JniBridgeCtrl.BuyStatus(false);

            // Checked after both paths, so an unspecified state reports failure whether or not a
            // PendingOrder matched.
            Log.d("GoogleIapHelper","----csc java checkUncompleteTransactions UNSPECIFIED_STATE");
            logBillingError("GoogleIapHelper->handlePurchase"
                    + "->purchaseSku = "
                    + data.getSku()
                    + ",purchaseState = " + data.getPurchaseState(), null);
        }
    }

}
