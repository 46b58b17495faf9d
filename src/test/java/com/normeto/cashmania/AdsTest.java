/*
 * Drives SlotMoneyTree's ad paths under Robolectric, with the started activity as game and the
 * native calls read through calls(), both inherited from GameTest. Static switches such as
 * AppLovinSdk.noFill, AdColony.noFill and UnityAds.skipNextShow decide which ads load or finish.
 * Each test reads its outcome from calls() for native reward reports, from events() for Adjust
 * tokens and app events taken from ShadowLog, or from the MAX retry counters, and idleFor advances
 * the main looper's clock to reach scheduled retries.
 */
package com.normeto.cashmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyReward;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.ads.UnityAds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameTest {
    @Rule
    public TestName name = new TestName();

    @Override
    void beforeStart() {
        // Static switches outlive a test, so skipNextShow is reset before every start.
        UnityAds.skipNextShow = false;
        // Tests named noFill... start with no AppLovin (MAX or older) and no AdColony ad.
        if (name.getMethodName().startsWith("noFill")) {
            AppLovinSdk.noFill = true;
            AdColony.noFill = true;
        }
    }

    @Before
    public void settle() {
        // Discards the native calls and log lines from start-up, so a test sees only what its own
        // actions produce.
        calls();
        ShadowLog.clear();
    }

    /** The Adjust tokens and app events logged since the last look, which are then forgotten. */
    static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("Adjust")) {
                // Example: a message containing "token=abc123" becomes "abc123"; a message without
                // token= is kept whole.
                events.add(item.msg.replaceAll(".*token=(\\w+).*", "$1"));
            } else if (item.tag.equals("AppEventsLogger")) {
                events.add(item.msg);
            }
        }
        ShadowLog.clear();
        return events;
    }

    static List<String> reward(boolean ok) {
        return List.of("displayRewardVideoComplete(" + ok + ")");
    }

    static void idleFor(long millis) {
        // Runs every task posted to the main looper whose time falls within the span, such as a
        // scheduled load retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String attempts() {
        // Interstitial count first, then rewarded; "1/1" means each has failed one load in a row.
        return game.maxRetryAttemptInterstialAD + "/" + game.maxRewardRetryAttempt;
    }

    @Test
    public void rewardVideoPlaysAndRewardsOnce() {
        // MAX rewarded is ready after start, so it is the one shown; it rewards exactly once and
        // is loaded again.
        SlotMoneyTree.jniShowRewardVideo();
        assertTrue(SlotMoneyTree.m_bIsRewardVideo);
        assertEquals(reward(true), calls());
        assertTrue(game.maxRewardedAd.isReady());
    }

    @Test
    public void interstitialShowsWithItsEvents() {
        SlotMoneyTree.m_bIsRewardVideo = true;
        SlotMoneyTree.jniShowInterstitial();
        assertFalse(SlotMoneyTree.m_bIsRewardVideo);
        assertEquals(List.of("interstitial_show"), events());
        assertEquals(List.of(), calls());
        assertTrue(game.maxInterstitialAd.isReady());
    }

    @Test
    public void clickOnAnyAdIsTracked() {
        // Each interstitial-kind click logs an Adjust token, all_ads_click and interstitial_click;
        // a MAX rewarded click logs only the first two.
        List<String> click = List.of("pgxoo4", "all_ads_click", "interstitial_click");
        for (Runnable ad : List.<Runnable>of(game.maxInterstitialAd::click, game.interstitialAdDialog::click,
                SlotMoneyTree.adColonyAds::click, SlotMoneyTree.adColonyRewardAds::click)) {
            ad.run();
            assertEquals(click, events());
        }
        game.maxRewardedAd.click();
        assertEquals(click.subList(0, 2), events());
    }

    @Test
    public void noFillLoadIsRetriedAfterBackoff() {
        assertFalse(game.maxInterstitialAd.isReady());
        // Both start-up loads hit no fill; the first retry, due 2 s later, now succeeds and resets
        // both counters.
        assertEquals("1/1", attempts());
        AppLovinSdk.noFill = false;
        idleFor(2000);
        assertTrue(game.maxInterstitialAd.isReady());
        assertTrue(game.maxRewardedAd.isReady());
        assertEquals("0/0", attempts());
    }

    @Test
    public void backoffDoublesFrom2sUpTo64s() {
        AppLovinSdk.noFill = true;
        game.maxInterstitialAd.loadAd();
        game.maxRewardedAd.loadAd();
        int attempt = 1;
        // Trace: after the failed load both counts are 1; 1 ms before each delay they are
        // unchanged, and at the delay the retry fails and they rise, so seven retries at 2, 4, 8,
        // 16, 32, 64 and 64 s end at 8.
        for (int delay : new int[] {2, 4, 8, 16, 32, 64, 64}) {
            assertEquals(attempt + "/" + attempt, attempts());
            idleFor(delay * 1000 - 1);
            assertEquals(attempt + "/" + attempt, attempts());
            idleFor(1);
            attempt++;
        }
        assertEquals("8/8", attempts());
    }

    @Test
    public void unityPlacementIdsMapToTheirKind() {
        SlotMoneyTree.UnityAdsCallback unity = game.new UnityAdsCallback();
        SlotMoneyTree.interstitialPlacementId = null;
        SlotMoneyTree.incentivizedPlacementId = null;
        String[] interstitial = {"video", "defaultZone", "defaultVideoAndPictureZone"};
        String[] incentivized = {"rewardedVideo", "rewardedVideoZone", "incentivizedZone"};
        // Each pair overwrites the previous ids, so after the loop the last pair is in place and
        // the unknown banner id must leave it there.
        for (int i = 0; i < 3; i++) {
            unity.onUnityAdsReady(interstitial[i]);
            unity.onUnityAdsReady(incentivized[i]);
            assertEquals(interstitial[i], SlotMoneyTree.interstitialPlacementId);
            assertEquals(incentivized[i], SlotMoneyTree.incentivizedPlacementId);
        }
        unity.onUnityAdsReady("banner");
        assertEquals("defaultVideoAndPictureZone", SlotMoneyTree.interstitialPlacementId);
        assertEquals("incentivizedZone", SlotMoneyTree.incentivizedPlacementId);
    }

    @Test
    public void noFillNoRewardWithoutCompletedVideo() {
        UnityAds.skipNextShow = true;
        // No-fill leaves only Unity, whose skipped show reports false; after that, a completed
        // interstitial placement, an unearned AdColony reward and a MAX reward before completion
        // all report nothing, and MAX pays once after completion despite two reward calls.
        SlotMoneyTree.jniShowRewardVideo();
        assertFalse(UnityAds.isReady("rewardedVideo"));
        assertEquals(reward(false), calls());
        game.new UnityAdsCallback().onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);
        assertEquals(List.of(), calls());
        new AdColonyRewardHandler(game).onReward(new AdColonyReward(false));
        assertEquals(List.of(), calls());

        SlotMoneyTreeRewardedAdListener max = new SlotMoneyTreeRewardedAdListener(game);
        MaxAd ad = new MaxAd(SlotMoneyTree.MAX_REWARDED_AD_UNIT_ID);
        max.onUserRewarded(ad, new MaxReward());
        assertEquals(List.of(), calls());
        max.onRewardedVideoCompleted(ad);
        max.onUserRewarded(ad, new MaxReward());
        max.onUserRewarded(ad, new MaxReward());
        assertEquals(reward(true), calls());
    }

    // Fails until AppLovinDisplayListener waits for the reward of a watched video.
    @Test
    public void rewardFallsBackInOrder() {
        // The digits in left give the readiness of MAX, AppLovin incentivized, the AdColony reward
        // zone and Unity; each show uses the first ready ad and noFill stops it from refilling, so
        // the fifth show reports false.
        AdColony.setRewardZone(game.AdColony_Reward_Zone_id);
        AppLovinSdk.noFill = true; // an AppLovin ad shown is not refilled
        // Ready: MAX, AppLovin incentivized, AdColony reward zone, Unity.
        for (String left : new String[] {"0111", "0011", "0001", "0000"}) {
            SlotMoneyTree.jniShowRewardVideo();
            assertEquals(reward(true), calls());
            assertEquals(left, (game.maxRewardedAd.isReady() ? "1" : "0")
                    + (game.myIncent.isAdReadyToDisplay() ? 1 : 0)
                    + (SlotMoneyTree.m_bAdColonyRewardLoad ? 1 : 0)
                    + (UnityAds.isReady(SlotMoneyTree.incentivizedPlacementId) ? 1 : 0));
        }
        SlotMoneyTree.jniShowRewardVideo();
        assertEquals(reward(false), calls());
    }

    @Test
    public void interstitialFallsBackInOrder() {
        AppLovinSdk.noFill = true;
        SlotMoneyTree.m_bAdsShowOver = false;
        // With noFill set, MAX is not refilled after this show, so the next two shows fall through
        // to other networks, each logging its own Adjust token and setting m_bAdsShowOver.
        SlotMoneyTree.jniShowInterstitial();
        assertEquals(List.of("interstitial_show"), events());
        // MAX is not ready again until its retry; the AppLovin dialog is.
        AppLovinSdk.noFill = false;
        SlotMoneyTree.jniShowInterstitial();
        assertEquals(List.of("w48yue", "interstitial_show"), events());
        assertTrue(SlotMoneyTree.m_bAdsShowOver);

        SlotMoneyTree.m_bAdsShowOver = false;
        SlotMoneyTree.jniShowInterstitial();
        assertEquals(List.of("9a3qx1", "interstitial_show"), events());
        assertTrue(SlotMoneyTree.m_bAdsShowOver);
    }
}
