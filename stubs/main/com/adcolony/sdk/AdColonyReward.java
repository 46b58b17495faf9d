// Stand-in for AdColony's AdColonyReward: the reward of a watched reward-zone ad.
package com.adcolony.sdk;

public class AdColonyReward {
}
