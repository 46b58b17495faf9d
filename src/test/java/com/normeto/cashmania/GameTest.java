package com.normeto.cashmania;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.amazon.device.iap.PurchasingService;
import com.android.billingclient.api.BillingClient;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.unity3d.ads.UnityAds;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts SlotMoneyTree as Android does, with the stand-ins set afresh, and reads the calls that
 * reached the native game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    ActivityController<SlotMoneyTree> controller;
    SlotMoneyTree game;

    @Before
    public void startGame() {
        NativeGame.calls.clear();
        BillingClient.reset();
        PurchasingService.reset();
        FirebaseRemoteConfig.reset();
        AppLovinSdk.noFill = false;
        AdColony.noFill = false;
        UnityAds.noFill = false;
        beforeStart();
        controller = Robolectric.buildActivity(SlotMoneyTree.class).setup();
        game = controller.get();
        idle();
    }

    /** What a test sets up before the game starts. */
    void beforeStart() {
    }

    @After
    public void stopGame() {
        if (!game.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The native calls since the last look, which are then forgotten. */
    static List<String> calls() {
        idle();
        List<String> calls = List.copyOf(NativeGame.calls);
        NativeGame.calls.clear();
        return calls;
    }
}
