// Stand-in for AppLovin MAX's MaxReward: the reward a viewer earned by watching a rewarded ad.
package com.applovin.mediation;

public class MaxReward {
}
