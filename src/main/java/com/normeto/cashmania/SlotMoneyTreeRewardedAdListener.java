/*
 * Drives the activity's AppLovin MAX rewarded ad. A failed load is retried with a growing delay
 * counted in maxRewardRetryAttempt, which resets to 0 on a successful load. A new ad is loaded
 * after the ad is hidden or fails to display. A reward goes out only after the video completes:
 * completion sets m_bCanGetReward, and onUserRewarded uses that flag once to run
 * RewardVideoCompleteRunnable on the GL thread.
 */
package com.normeto.cashmania;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.concurrent.TimeUnit;

class SlotMoneyTreeRewardedAdListener implements MaxRewardedAdListener {
	final SlotMoneyTree tree;

	SlotMoneyTreeRewardedAdListener(SlotMoneyTree tree){
		this.tree = tree;
	}
	
	@Override
	public void onAdClicked(final MaxAd ad) {
		SlotMoneyTree.AllAdjustAdsClickEvent("pgxoo4");
        tree.jniSendFacebookAllAdsClick();
        Log.d("SlotMoneyTreeActivity", "max广告 点击激励视频 -> onAdClicked = "+ad.getAdUnitId());
	}

	@Override
	public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
		Log.d("SlotMoneyTreeActivity", "max广告 激励播放失败 -> onAdDisplayFailed = "+ad.getAdUnitId()+",errorCode = "+error);
		if(tree.maxRewardedAd != null) {
			tree.maxRewardedAd.loadAd();
		}
	}

	@Override
	public void onAdDisplayed(final MaxAd ad) {
		Log.d("SlotMoneyTreeActivity", "max广告 播放激励中 -> onAdDisplayed = "+ad.getAdUnitId());
	}

	@Override
	public void onAdHidden(final MaxAd ad) {
		Log.d("SlotMoneyTreeActivity", "max广告 激励视频隐藏 -> onAdHidden = "+ad.getAdUnitId());
		if(tree.maxRewardedAd != null) {
			tree.maxRewardedAd.loadAd();
		}
	}

	@Override
	public void onAdLoadFailed(final String adUnitId, final MaxError error) {
		Log.d("SlotMoneyTreeActivity", "max广告 激励加载失败 -> onAdLoadFailed = "+adUnitId+",errorCode = "+error);
		tree.maxRewardRetryAttempt++;
		// The delay is 2 to the power min(6, attempt) seconds: attempt 1 waits 2 s, attempt 3
		// waits 8 s, and attempt 6 or later waits 64 s.
		long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, tree.maxRewardRetryAttempt ) ) );
		// A Handler built with no arguments uses the looper of the thread that delivers this
		// callback.
		new Handler().postDelayed( new RewardedRetryRunnable(this), delayMillis );
	}

	@Override
	public void onAdLoaded(final MaxAd ad) {
		Log.d("SlotMoneyTreeActivity", "max广告 加载成功 -> onAdLoaded = "+ad.getAdUnitId());
		tree.maxRewardRetryAttempt = 0;
	}

	@Override
	public void onRewardedVideoCompleted(final MaxAd ad) {
		// Without this flag, onUserRewarded sends nothing to the game.
		tree.m_bCanGetReward = true;
		Log.d("SlotMoneyTreeActivity", "max广告 播放激励完成 -> onRewardedVideoCompleted = "+ad.getAdUnitId());
	}

	@Override
	public void onRewardedVideoStarted(final MaxAd ad) {
		Log.d("SlotMoneyTreeActivity", "max广告 开始播放激励视频 -> onRewardedVideoStarted = "+ad.getAdUnitId());
	}

	@Override
	public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
		if(tree.m_bCanGetReward)
		{
			// The flag is cleared before posting, so a second reward callback for the same play
			// does not post a second completion.
			tree.m_bCanGetReward = false;
			tree.runOnGLThread(new RewardVideoCompleteRunnable(this));
		}
		Log.d("SlotMoneyTreeActivity", "max广告 领奖 -> onUserRewarded = "+ad.getAdUnitId());
	}
}
