package com.normeto.cashmania;

import android.util.Log;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;

class AdColonyRewardHandler implements AdColonyRewardListener {
    final SlotMoneyTree activity;

    AdColonyRewardHandler(SlotMoneyTree gameEngineActivity) {
        activity = gameEngineActivity;
    }

    @Override // com.adcolony.sdk.AdColonyRewardListener
    public void onReward(AdColonyReward adColonyReward) {
        Log.d("SlotMoneyTreeActivity", "adConlonyReward success");
        // Every reward callback reports success, because the reward object is not inspected. The
        // report is moved to the GL thread before native code runs.
        activity.runOnGLThread(new AdRewardCompleteTask(this));
    }
}
