/*
 * Drives the game's Facebook features through JniBridgeCtrl and answers the Facebook screen the
 * way Android would. next reads the request the game started and checks its request code; reply
 * returns a result with extras built by ok. Results reach the native game as calls read by
 * calls(), and Adjust events are read back from the log. FacebookManager statics are reset before
 * each start, so login state or a pending action cannot carry over between tests.
 */
package com.normeto.cashmania;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static com.facebook.FacebookActivity.EXTRA_APPLINK_URL;
import static com.facebook.FacebookActivity.EXTRA_DATA;
import static com.facebook.FacebookActivity.EXTRA_ERROR;
import static com.facebook.FacebookActivity.EXTRA_LINK;
import static com.facebook.FacebookActivity.EXTRA_PERMISSIONS;
import static com.facebook.FacebookActivity.EXTRA_PUBLISH;
import static com.facebook.FacebookActivity.EXTRA_RECIPIENTS;
import static com.facebook.FacebookActivity.EXTRA_TITLE;
import static com.facebook.FacebookActivity.EXTRA_TOKEN;
import static com.facebook.FacebookActivity.EXTRA_USER_ID;
import static com.facebook.FacebookActivity.EXTRA_USER_NAME;
import static com.facebook.FacebookActivity.REQUEST_APP_INVITE;
import static com.facebook.FacebookActivity.REQUEST_GAME_REQUEST;
import static com.facebook.FacebookActivity.REQUEST_LOGIN;
import static com.facebook.FacebookActivity.REQUEST_SHARE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.Profile;
import com.normeto.cashmania.FacebookManager.PendingAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

public class FacebookTest extends GameTest {
    /**
     * Link the game is expected to put into share and app invite requests.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.normeto.cashmania";

    @Override
    void beforeStart() {
        // Statics outlive a test: start as a fresh process does.
        FacebookManager.facebookId = null;
        FacebookManager.userToken = null;
        // pendingAction is private, so reflection is used to clear it.
        ReflectionHelpers.setStaticField(FacebookManager.class, "pendingAction", PendingAction.NONE);
    }

    /** The request the game opened on the Facebook screen. */
    Intent next(int request) {
        // Takes the next started-for-result activity off the queue, so each call uses up one
        // request.
        var started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(request, started.requestCode);
        return started.intent;
    }

    void reply(Intent request, int result, Intent data) {
        // Delivers the result to the game as the answer to that request.
        shadowOf(game).receiveResult(request, result, data);
    }

    static Intent ok(String... extras) {
        // Extras come as key, value pairs, as in ok(k1, v1, k2, v2). An odd count throws
        // ArrayIndexOutOfBoundsException at extras[i + 1], and no arguments give an empty Intent.
        Intent data = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            data.putExtra(extras[i], extras[i + 1]);
        }
        return data;
    }

    static Intent sent() {
        // A reply naming two recipients, 7 and 8; the gift and invite tests expect that count of 2
        // in the Adjust event.
        return ok().putStringArrayListExtra(EXTRA_RECIPIENTS, new ArrayList<>(List.of("7", "8")));
    }

    Intent logIn(String token) {
        // Not logged in, so this opens the login request. The reply carries user 42, the token and
        // the name Ann. The login intent is returned so callers can check its permissions.
        JniBridgeCtrl.jniFbLoginOrInvite();
        Intent login = next(REQUEST_LOGIN);
        reply(login, RESULT_OK, ok(EXTRA_USER_ID, "42", EXTRA_TOKEN, token, EXTRA_USER_NAME, "Ann"));
        return login;
    }

    static AccessToken token(String token, String id, boolean expired) {
        // An expiry at the epoch makes the token expired, while Long.MAX_VALUE puts it far ahead.
        return new AccessToken(token, id, List.of(), new Date(expired ? 0 : Long.MAX_VALUE));
    }

    static String adjust() {
        // Messages are joined with newlines, giving an empty string when nothing was logged under
        // the Adjust tag.
        return ShadowLog.getLogsForTag("Adjust").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    String data(String action) {
        // Start of the request data JSON, left without its closing brace so that callers append
        // their fields and the brace, as in data("INVITE") + "}".
        return "{\"udid\":\"" + game.jniGetUUID() + "\",\"actionType\":\"" + action + "\"";
    }

    @Test
    public void loginSendsUserDataStatusAndAdjustEvent() {
        // Login asks for public_profile only, and sends the user data before the login status.
        assertEquals(List.of("public_profile"), logIn("tok").getStringArrayListExtra(EXTRA_PERMISSIONS));
        assertEquals(List.of("setUserData(Ann, 42, tok)", "facebookLoginStatus(true)"), calls());
        // The udid stored in the SlotMoneyTree preferences is the one jniGetUUID returns, and the
        // Adjust event pairs it with Facebook id 42.
        String udid = game.getSharedPreferences("SlotMoneyTree", 0).getString("udid", null);
        assertEquals(udid, game.jniGetUUID());
        assertTrue(adjust(), adjust().contains("params={fb_id=42, udid=" + udid + "}"));
    }

    @Test
    public void inviteWhenLoggedInOpensAppInvite() {
        logIn("tok");
        // A second call while logged in opens the app invite instead of the login.
        JniBridgeCtrl.jniFbLoginOrInvite();
        assertEquals(STORE, next(REQUEST_APP_INVITE).getStringExtra(EXTRA_APPLINK_URL));
    }

    @Test
    public void logoutReportsLoggedOut() {
        logIn("tok");
        // Drops the login calls so that only the logout report is compared.
        calls();
        JniBridgeCtrl.jniFbLogOut();
        assertEquals(List.of("facebookLogOutStatus(false)"), calls());
        // Logout clears the token, so the next login-or-invite opens the login again.
        assertNull(AccessToken.getCurrentAccessToken());
        JniBridgeCtrl.jniFbLoginOrInvite();
        next(REQUEST_LOGIN);
    }

    @Test
    public void statusNeedsUnexpiredTokenAndSendsProfile() {
        // No token yet, so the status is false.
        assertFalse(JniBridgeCtrl.jniGetFacebookStatus());
        AccessToken.setCurrentAccessToken(token("tok", "42", false));
        Profile.setCurrentProfile(new Profile("42", "Ann"));
        // An unexpired token with a profile reports true and sends that profile with the token.
        assertTrue(JniBridgeCtrl.jniGetFacebookStatus());
        assertEquals(List.of("setUserData(Ann, 42, tok)"), calls());
        // The same token, now expired, reports false and sends nothing.
        AccessToken.setCurrentAccessToken(token("tok", "42", true));
        assertFalse(JniBridgeCtrl.jniGetFacebookStatus());
        assertEquals(List.of(), calls());
    }

    @Test
    public void statusWithEmptyIdOrTokenLogsOut() {
        // An empty token string or an empty user id both log out: nothing is sent, the token is
        // cleared and loggedIn is false.
        for (AccessToken empty : List.of(token("", "42", false), token("tok", "", false))) {
            AccessToken.setCurrentAccessToken(empty);
            Profile.setCurrentProfile(new Profile("42", "Ann"));
            JniBridgeCtrl.jniGetFacebookStatus();
            assertEquals(List.of(), calls());
            assertNull(AccessToken.getCurrentAccessToken());
            assertFalse(FacebookManager.loggedIn);
        }
    }

    @Test
    public void shareOpensStoreLink() {
        JniBridgeCtrl.jniFbShare("icon", "url");
        assertEquals(STORE, next(REQUEST_SHARE).getStringExtra(EXTRA_LINK));
    }

    @Test
    public void shareThatCannotShowStaysPending() {
        // Removing FacebookActivity makes the share screen unavailable.
        ShadowPackageManager pm = shadowOf(game.getPackageManager());
        ActivityInfo screen = pm.removeActivity(new ComponentName(game, FacebookActivity.class));
        JniBridgeCtrl.jniFbShare("icon", "url");
        // Sharing first asks for login with publish rights.
        Intent login = next(REQUEST_LOGIN);
        assertTrue(login.getBooleanExtra(EXTRA_PUBLISH, false));
        reply(login, RESULT_OK, ok(EXTRA_USER_ID, "42", EXTRA_TOKEN, "tok", EXTRA_USER_NAME, "Ann"));
        // After login the share still cannot start, so no activity is started and FACEBOOK_SHARE
        // stays pending.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(PendingAction.FACEBOOK_SHARE,
                ReflectionHelpers.getStaticField(FacebookManager.class, "pendingAction"));
        // With the screen back, sharing opens the share request.
        pm.addOrUpdateActivity(screen);
        JniBridgeCtrl.jniFbShare("icon", "url");
        next(REQUEST_SHARE);
    }

    @Test
    public void sendGiftRequestsAndReportsSent() {
        // The comma-separated ids become the recipient list.
        JniBridgeCtrl.fbSendGift("7,8", "coins");
        Intent request = next(REQUEST_GAME_REQUEST);
        // Exact title, including the typographic apostrophe.
        assertEquals("A Friend’s Gift", request.getStringExtra(EXTRA_TITLE));
        assertEquals(List.of("7", "8"), request.getStringArrayListExtra(EXTRA_RECIPIENTS));
        assertEquals(data("SEND") + ",\"itemType\":\"coins\"}", request.getStringExtra(EXTRA_DATA));
        // Two recipients sent, so the status is true and the Adjust event counts gift_num=2.
        reply(request, RESULT_OK, sent());
        assertEquals(List.of("facebookSendGiftStatus(true)"), calls());
        assertTrue(adjust(), adjust().contains("gift_num=2"));
    }

    @Test
    public void inviteFriendsRequestsAndReportsSent() {
        JniBridgeCtrl.fbInviteFriends("7,8");
        Intent request = next(REQUEST_GAME_REQUEST);
        assertEquals("Game Invitation", request.getStringExtra(EXTRA_TITLE));
        assertEquals(List.of("7", "8"), request.getStringArrayListExtra(EXTRA_RECIPIENTS));
        assertEquals(data("INVITE") + "}", request.getStringExtra(EXTRA_DATA));
        // Two recipients sent, so the status is true and the Adjust event counts invite_num=2.
        reply(request, RESULT_OK, sent());
        assertEquals(List.of("facebookInviteFriendsStatus(true)"), calls());
        assertTrue(adjust(), adjust().contains("invite_num=2"));
    }

    /** Cancels, then fails, the request ask opens; each reports false. */
    void cancelAndFail(Runnable ask, int request, String status) {
        // Arrays.asList is used because List.of rejects null. A null with RESULT_CANCELED is a
        // cancel, and an error extra with RESULT_OK is a failure.
        for (Intent error : Arrays.asList(null, ok(EXTRA_ERROR, "denied"))) {
            ask.run();
            reply(next(request), error == null ? RESULT_CANCELED : RESULT_OK, error);
            assertEquals(List.of(status + "(false)"), calls());
        }
    }

    @Test
    public void canceledOrFailedRequestsReportFalse() {
        cancelAndFail(JniBridgeCtrl::jniFbLoginOrInvite, REQUEST_LOGIN, "facebookLoginStatus");
        cancelAndFail(() -> JniBridgeCtrl.fbSendGift("7", "coins"), REQUEST_GAME_REQUEST, "facebookSendGiftStatus");
        cancelAndFail(() -> JniBridgeCtrl.fbInviteFriends("7"), REQUEST_GAME_REQUEST, "facebookInviteFriendsStatus");
        // Neither cancels nor failures leave a token or log an Adjust event.
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals("", adjust());
    }

    @Test
    public void profileChangeBeforeAndAfterLogin() {
        // Before login, a profile change sends nothing.
        Profile.setCurrentProfile(new Profile("42", "Ann"));
        assertEquals(List.of(), calls());
        // The profile is there already, so the login sends it at once.
        logIn("tok");
        assertEquals(List.of("setUserData(Ann, 42, tok)", "facebookLoginStatus(true)"), calls());
        // Once logged in, a changed profile is sent again with the current token.
        Profile.setCurrentProfile(new Profile("42", "Ann Lee"));
        assertEquals("setUserData(Ann Lee, 42, tok)", calls().get(0));
    }
}
