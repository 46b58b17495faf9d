/*
 * Routes in-app purchase calls to either the Google helper or the Amazon helper, chosen once by
 * init through the static store string. init must run first with "google" or "amazon", because
 * every other method calls store.equals, which throws on a null store.
 */
package com.normeto.cashmania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IapManager {

    private static GoogleIapHelper googleHelper;
    private static AmazonHelper amazonHelper;
    private static String store;

    static void init(Context ctx, Activity act, String store) {
        if(store.equals("google")){
            googleHelper = new GoogleIapHelper(act);
            IapManager.store = "google";
        }
        else if(store.equals("amazon")){
            IapManager.store = "amazon";
            amazonHelper = new AmazonHelper(ctx,act);
        }
    }

    static void disconnect() {
        if(store.equals("google")){
            googleHelper.disconnect();
        }
        else if(store.equals("amazon")){
            amazonHelper.disconnect();
        }
    }

    /**
     * Does nothing unless the store is Amazon.
     */
    static void resumeAmazon(){
        if(store.equals("google")){

        }
        else if(store.equals("amazon")){
            amazonHelper.resume();
        }
    }

    static void checkStore() {
        if(store.equals("google")){

        }
        else if(store.equals("amazon")){

        }
    }

        /**
         * Amazon is treated as always ready; only Google reports a real readiness flag.
         */
        static boolean isReady(){
            if(store.equals("google")){
                return googleHelper.isReady();
            }
            else if(store.equals("amazon")){
                return true;
            }
            return googleHelper.isReady();
        }

        /**
         * Any store other than Amazon buys through Google, with buy type "1" and amount 1.
         */
        static void buyGoods(String itemID){
            if(store.equals("amazon")){
                amazonHelper.buy(itemID);
                return;
            }
            googleHelper.buyOneGoods(itemID,"1",1);
        }

    /**
     * For Amazon this always answers true; for Google the helper's answer is returned.
     */
    static boolean onActivityResult(int requestCode, int resultCode, Intent data){
        if(store.equals("google")){
            return googleHelper.onActivityResult(requestCode,resultCode,data);
        }
        else if(store.equals("amazon")){
            return true;
        }
        return googleHelper.onActivityResult(requestCode,resultCode,data);
    }
}
