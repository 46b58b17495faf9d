// Stand-in for the native game behind JniBridgeCtrl's native methods: a Robolectric shadow that
// records each call that reaches it, with its arguments and in order, and prints it.
package com.normeto.cashmania;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniBridgeCtrl.class)
public class NativeGame {
    public static final List<String> calls = new ArrayList<>();

    private static void record(String call) {
        calls.add(call);
        System.out.println("native game <- " + call);
    }

    @Implementation
    protected static void sendIapString(String productId, String receipt, String signature) {
        record("sendIapString(" + productId + ", " + receipt + ", " + signature + ")");
    }

    @Implementation
    protected static void BuyStatus(boolean enable) {
        record("BuyStatus(" + enable + ")");
    }

    @Implementation
    protected static void displayRewardVideoComplete(boolean bIsOk) {
        record("displayRewardVideoComplete(" + bIsOk + ")");
    }

    @Implementation
    protected static void facebookLoginStatus(boolean bIsOk) {
        record("facebookLoginStatus(" + bIsOk + ")");
    }

    @Implementation
    protected static void facebookLogOutStatus(boolean bIsOk) {
        record("facebookLogOutStatus(" + bIsOk + ")");
    }

    @Implementation
    protected static void facebookSendGiftStatus(boolean bIsOk) {
        record("facebookSendGiftStatus(" + bIsOk + ")");
    }

    @Implementation
    protected static void facebookInviteFriendsStatus(boolean bIsOk) {
        record("facebookInviteFriendsStatus(" + bIsOk + ")");
    }

    @Implementation
    protected static void setUserData(String userName, String fbId, String token) {
        record("setUserData(" + userName + ", " + fbId + ", " + token + ")");
    }

    @Implementation
    protected static void setABTestRemoteConfig(String key, String value) {
        record("setABTestRemoteConfig(" + key + ", " + value + ")");
    }
}
