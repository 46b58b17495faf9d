// Stand-in for AdColony's AdColonyReward: the reward of a reward-zone ad, successful when the ad
// was watched to its end.
package com.adcolony.sdk;

public class AdColonyReward {
    private final boolean success;

    public AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
