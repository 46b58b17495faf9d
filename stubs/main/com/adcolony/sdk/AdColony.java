// Stand-in for the AdColony SDK: a requested ad is filled at once with a blank ad unless noFill;
// setRewardZone holds the dashboard's setting of which zones reward.
package com.adcolony.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class AdColony {
    /** Test hook: when true, every ad request is not filled. */
    public static boolean noFill;

    private static final Set<String> REWARD_ZONES = new HashSet<>();
    private static AdColonyRewardListener rewardListener;

    public static void configure(Activity activity, String appId, String... zoneIds) {
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /** The dashboard setting: ads of this zone reward their viewer. */
    public static void setRewardZone(String zoneId) {
        REWARD_ZONES.add(zoneId);
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (noFill) {
            listener.onRequestNotFilled(new AdColonyZone());
        } else {
            listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        }
    }

    static void reward(String zoneId) {
        if (REWARD_ZONES.contains(zoneId) && rewardListener != null) {
            rewardListener.onReward(new AdColonyReward(true));
        }
    }
}
