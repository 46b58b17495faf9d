// Stand-in for Unity Ads: the placements "video" and "rewardedVideo" are filled at initialize
// unless noFill; a shown ad is watched to its end (or skipped) and used up.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    /** Test hook: when true, initialize fills no placement. */
    public static boolean noFill;
    /** Test hook: the viewer skips the next ad shown; cleared by that show. */
    public static boolean skipNextShow;

    private static final String[] PLACEMENTS = {"video", "rewardedVideo"};
    private static final Set<String> READY = new HashSet<>();
    private static IUnityAdsListener listener;

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, SHOW_ERROR
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        READY.clear();
        if (noFill) {
            return;
        }
        for (String placementId : PLACEMENTS) {
            READY.add(placementId);
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return READY.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!READY.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
            return;
        }
        FinishState result = skipNextShow ? FinishState.SKIPPED : FinishState.COMPLETED;
        skipNextShow = false;
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, result);
    }
}
