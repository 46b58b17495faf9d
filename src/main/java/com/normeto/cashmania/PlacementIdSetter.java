/*
 * Stores a Unity Ads placement id on SlotMoneyTree as either the interstitial or the rewarded
 * placement, chosen by its name. Ids that are not in the fixed list change nothing.
 */
package com.normeto.cashmania;

class PlacementIdSetter implements Runnable {
    final SlotMoneyTree.UnityAdsCallback owner;
    final String placementId;

    PlacementIdSetter(SlotMoneyTree.UnityAdsCallback unityAdsCallback, String placementId) {
        this.owner = unityAdsCallback;
        this.placementId = placementId;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 0-2: interstitial zones, 3-5: rewarded zones
        int zoneType;
        // Example: "rewardedVideo" maps to 3 and sets incentivizedPlacementId; "video" maps to 0
        // and sets interstitialPlacementId; an unknown id gets -1 and sets neither. A null id
        // throws here.
        switch (placementId) {
            case "defaultZone":
                zoneType = 1;
                break;
            case "video":
                zoneType = 0;
                break;
            case "rewardedVideo":
                zoneType = 3;
                break;
            case "defaultVideoAndPictureZone":
                zoneType = 2;
                break;
            case "incentivizedZone":
                zoneType = 5;
                break;
            case "rewardedVideoZone":
                zoneType = 4;
                break;
            default:
                zoneType = -1;
                break;
        }
        if (zoneType == 0 || zoneType == 1 || zoneType == 2) {
            SlotMoneyTree.interstitialPlacementId = this.placementId;
        } else if (zoneType == 3 || zoneType == 4 || zoneType == 5) {
            SlotMoneyTree.incentivizedPlacementId = this.placementId;
        }
    }
}
