/*
 * Runs the game's Android activity. onCreate sets the static currentActitiy and mContext, wires
 * the Facebook plugin, picks the store from the installer and starts the ad networks, the remote
 * config fetch and the app rater. The native game calls back through static methods such as
 * jniShowInterstitial and jniShowRewardVideo, which cast currentActitiy to SlotMoneyTree, so they
 * depend on onCreate having run. Each show method tries the ad networks in a fixed order and shows
 * the first ready one on the UI thread, while results for the native game go to the GL thread.
 */
package com.normeto.cashmania;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;

import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it starts the native game, the stores, Facebook, the ad networks, the
 * remote config, the local notifications and the app rater, and joins them to JniBridgeCtrl.
 */
public class SlotMoneyTree extends Cocos2dxActivity {

    static boolean DEBUG_MODE = false;

    // Ids and keys of the ad networks.
    static final String MAX_INTERSTITIAL_AD_UNIT_ID = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
    static final String MAX_REWARDED_AD_UNIT_ID = "YOUR_MAX_REWARDED_AD_UNIT_ID";
    static final String ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
    static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
    static final String VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID";
    String AdColony_Zone_id = "YOUR_ADCOLONY_ZONE_ID";
    String AdColony_Reward_Zone_id = "YOUR_ADCOLONY_REWARD_ZONE_ID";

    /**
     * Set in onCreate and read by the static jni methods; called before onCreate, they would throw
     * a NullPointerException on the null activity.
     */
    static Activity currentActitiy;
    static Context mContext;
    static String gpsAdid;
    static BuyFailedHandler mBuyFailedHandler;

    static AdColonyInterstitial adColonyAds;
    static AdColonyInterstitial adColonyRewardAds;
    /**
     * The show methods trust these AdColony flags rather than asking AdColony whether a zone is
     * ready.
     */
    static boolean m_bAdColonyLoad = false;
    static boolean m_bAdColonyRewardLoad = false;
    static boolean m_bAdmobRewardLoad = false;
    static boolean m_bAdsShowOver = false;
    /**
     * jniShowRewardVideo sets this and jniShowInterstitial clears it before either tries a
     * network, so it names the kind of the latest show request.
     */
    static boolean m_bIsRewardVideo = false;
    /**
     * Null until onUnityAdsReady reports a placement that PlacementIdSetter files under one of
     * these two fields.
     */
    static String interstitialPlacementId;
    static String incentivizedPlacementId;

    AdColonyInterstitialListener adsListener;
    AdColonyInterstitialListener adConlonyRewardListener;
    MaxInterstitialAd maxInterstitialAd;
    MaxRewardedAd maxRewardedAd;
    /**
     * Count consecutive failed MAX loads; the tests expect 1 after a no-fill, 0 after a successful
     * load, and a retry delay that doubles from 2 s up to a 64 s cap.
     */
    int maxRetryAttemptInterstialAD = 0;
    int maxRewardRetryAttempt = 0;
    boolean m_bCanGetReward = false;
    AppLovinIncentivizedInterstitial myIncent;
    AppLovinInterstitialAdDialog interstitialAdDialog;
    AppRaterHandler appRaterHandler;
    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActitiy = this;
        mContext = this;

        // Before any fb call.
        JniBridgeCtrl.mFBPlugin = new FacebookManager(this);
        logger = AppEventsLogger.newLogger(this);

        // getInstallerPackageName gives null for a side-loaded install, and
        // "com.amazon.venezia".equals(null) is false, so anything not installed from the Amazon
        // appstore uses Google Play billing.
        String installer = getPackageManager().getInstallerPackageName(getPackageName());
        IapManager.init(this, this, "com.amazon.venezia".equals(installer) ? "amazon" : "google");
        mBuyFailedHandler = new BuyFailedHandler();

        initAds();

        // A listener bound to an activity runs on the main thread and is removed once the activity
        // stops.
        FirebaseRemoteConfig.getInstance().fetch().addOnCompleteListener(this, new FetchCompleteListener(this));
        new Thread(new AdvertisingIdRunnable(this)).start();
        LocalNotification.setActivity(this);

        appRaterHandler = new AppRaterHandler();
        appRaterHandler.sendEmptyMessage(0);
    }

    private void initAds() {
        AppLovinSdk.initializeSdk(this);
        maxInterstitialAd = new MaxInterstitialAd(MAX_INTERSTITIAL_AD_UNIT_ID, this);
        maxInterstitialAd.setListener(new InterstitialAdListener(this));
        maxInterstitialAd.loadAd();
        maxRewardedAd = MaxRewardedAd.getInstance(MAX_REWARDED_AD_UNIT_ID, this);
        maxRewardedAd.setListener(new SlotMoneyTreeRewardedAdListener(this));
        maxRewardedAd.loadAd();

        myIncent = AppLovinIncentivizedInterstitial.create(this);
        myIncent.preload(new AppLovinLoadListener(this));
        interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAdDialog.setAdDisplayListener(new InterstitialDisplayListener(this));
        interstitialAdDialog.setAdClickListener(new InterstitialClickListener(this));

        // AdColony is configured with both zone ids before either zone is requested.
        AdColony.configure(this, ADCOLONY_APP_ID, AdColony_Zone_id, AdColony_Reward_Zone_id);
        AdColony.setRewardListener(new AdColonyRewardHandler(this));
        adsListener = new AdColonyMainAdListener(this);
        adConlonyRewardListener = new AdColonyRewardAdListener(this);
        AdColony.requestInterstitial(AdColony_Zone_id, adsListener);
        AdColony.requestInterstitial(AdColony_Reward_Zone_id, adConlonyRewardListener);

        UnityAds.initialize(this, UNITY_GAME_ID, new UnityAdsCallback());
        Vungle.init(VUNGLE_APP_ID, getApplicationContext(), new VungleInitCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground refreshes the Amazon store state and cancels any scheduled
        // local notifications.
        IapManager.resumeAmazon();
        LocalNotification.cancelScheduledNotifications(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IapManager sees the result first, and the superclass sees it only when IapManager
        // returns false; the Facebook plugin always sees it.
        if (!IapManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        JniBridgeCtrl.mFBPlugin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        IapManager.disconnect();
        super.onDestroy();
    }

    /**
     * This install's id, made at its first use and kept in the app's preferences.
     */
    public String jniGetUUID() {
        // Example: the first call finds no "udid" key, stores a new random UUID and returns it;
        // later calls, even after a restart, return that same string until the app's data is
        // cleared. apply() writes it to disk in the background.
        SharedPreferences prefs = getSharedPreferences("SlotMoneyTree", Context.MODE_PRIVATE);
        String uuid = prefs.getString("udid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", uuid).apply();
        }
        return uuid;
    }

    static void buyFailedDialog() {
        // The dialog is built on currentActitiy and AlertDialog.show() needs the UI thread, so
        // callers must be on it after onCreate.
        new AlertDialog.Builder(currentActitiy)
                .setMessage("Purchase failed, please try again later.")
                .setPositiveButton("OK", new EmptyDialogClickListener())
                .show();
    }

    /**
     * Called by the native game: shows the first interstitial that is ready.
     */
    static void jniShowInterstitial() {
        // The order is MAX, then AdColony, then the AppLovin dialog; when none is ready nothing is
        // shown and the native game gets no call.
        m_bIsRewardVideo = false;
        SlotMoneyTree tree = (SlotMoneyTree) currentActitiy;
        if (tree.maxInterstitialAd.isReady()) {
            tree.runOnUiThread(new InterstitialShowRunnable(tree));
        } else if (m_bAdColonyLoad) {
            // The method reference reads adColonyAds now, on the calling thread; only show() runs
            // later on the UI thread.
            tree.runOnUiThread(adColonyAds::show);
        } else if (tree.interstitialAdDialog.isAdReadyToDisplay()) {
            tree.runOnUiThread(tree.interstitialAdDialog::show);
        }
    }

    /**
     * Called by the native game: shows the first reward video that is ready, or reports that none
     * is.
     */
    static void jniShowRewardVideo() {
        // The order is MAX rewarded, AppLovin incentivized, the AdColony reward zone, then Unity's
        // incentivized placement.
        m_bIsRewardVideo = true;
        SlotMoneyTree tree = (SlotMoneyTree) currentActitiy;
        if (tree.maxRewardedAd.isReady()) {
            tree.runOnUiThread(new RewardedAdShowRunnable(tree));
        } else if (tree.myIncent.isAdReadyToDisplay()) {
            tree.runOnUiThread(() -> tree.myIncent.show(tree, null, null, new AppLovinDisplayListener(tree)));
        } else if (m_bAdColonyRewardLoad) {
            tree.runOnUiThread(adColonyRewardAds::show);
        } else if (UnityAds.isReady(incentivizedPlacementId)) {
            tree.runOnUiThread(() -> UnityAds.show(tree, incentivizedPlacementId));
        } else {
            // With no network ready, the native game is told at once, on the GL thread, that no
            // reward is due.
            tree.runOnGLThread(() -> JniBridgeCtrl.displayRewardVideoComplete(false));
        }
    }

    static void AllAdjustAdsEvent(String token) {
        Adjust.trackEvent(new AdjustEvent(token));
    }

    static void AllAdjustAdsClickEvent(String token) {
        AllAdjustAdsEvent(token);
    }

    void sendInterstitialEventName() {
        logger.logEvent("interstitial_show");
    }

    void sendInterstitialClickEventName() {
        logger.logEvent("interstitial_click");
    }

    void jniSendFacebookAllAdsClick() {
        logger.logEvent("all_ads_click");
    }

    /**
     * Activates the fetched remote config and hands each value to the native game.
     */
    void displayAdsShowMessage() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.activate();
        // Each value is converted to a String before posting, so the GL thread receives a fixed
        // key and value; one native call is queued per key.
        for (Map.Entry<String, FirebaseRemoteConfigValue> entry : config.getAll().entrySet()) {
            String value = entry.getValue().asString();
            runOnGLThread(() -> JniBridgeCtrl.setABTestRemoteConfig(entry.getKey(), value));
        }
    }

    class UnityAdsCallback implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            // The tests expect each known interstitial or incentivized id to overwrite its field,
            // and an unknown id such as banner to change neither.
            runOnUiThread(new PlacementIdSetter(this, placementId));
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Only the incentivized placement reports anything: COMPLETED reports a reward and any
            // other finish state reports none, while interstitial placements report nothing.
            if (placementId.equals(incentivizedPlacementId)) {
                runOnGLThread(result == UnityAds.FinishState.COMPLETED
                        ? new RewardVideoCompleteTask(this) : new RewardVideoNotCompletedTask(this));
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }
}
