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
        // Only a reward that AdColony marks successful is reported; the report is moved to the GL
        // thread before native code runs.
        if (adColonyReward.success()) {
            Log.d("SlotMoneyTreeActivity", "adConlonyReward success");
            activity.runOnGLThread(new AdRewardCompleteTask(this));
        }
    }
}
