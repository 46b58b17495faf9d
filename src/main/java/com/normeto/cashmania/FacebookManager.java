/*
 * Bridges Facebook login, sharing, game requests and app invites for the game activity, and
 * reports results to native code on the GL thread with Cocos2dxGLSurfaceView.queueEvent. The
 * constructor must run first: it stores itself in the static instance, initializes the SDK and
 * registers the login, share and game-request callbacks on one CallbackManager. Many entry points
 * move to the UI thread through small Runnable tasks that call back into instance. Login state is
 * kept in the static loggedIn flag, and a share that cannot run yet waits in pendingAction.
 */
package com.normeto.cashmania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookManager
{
    Activity activity;
    private static CallbackManager callbackManager;
    private static Context appContext;
    private static ShareDialog shareDialog;
    GameRequestDialog gameRequestDialog;
    static String facebookId = null;
    static String userToken = null;
    /**
     * shareLink shows the dialog only while this is true; otherwise it parks FACEBOOK_SHARE in
     * pendingAction.
     */
    static boolean canShare;
    public static String gameUrl;
    public static String inviteImageUrl;

    private ProfileTracker profileTracker;
    private static FacebookCallback<Sharer.Result> shareCallback = new ShareCallback();

    /**
     * Holds at most one deferred action; runPendingAction resets it to NONE before acting, so each
     * stored action runs once.
     */
    private static PendingAction pendingAction = PendingAction.NONE;

    enum PendingAction {
        NONE,
        POST_PHOTO,
        FACEBOOK_SHARE,
    }
	static boolean loggedIn = false;

	static FacebookManager instance;

	/**
	 * The reset comes before the switch, so a shareLink that still cannot share sets
	 * FACEBOOK_SHARE again instead of losing it. NONE and POST_PHOTO do nothing.
	 */
	final void runPendingAction() {
        PendingAction previouslyPendingAction = pendingAction;
        pendingAction = PendingAction.NONE;
        switch (previouslyPendingAction) {
            case NONE:
                break;
            case POST_PHOTO:
                break;
            case FACEBOOK_SHARE:
                shareLink();
                break;
        }
    }

	/**
	 * The user counts as logged in only with a current, unexpired token that has a token string.
	 * When a profile is already cached, its name plus the token's user id and string are queued to
	 * native code; if getCurrentProfile is still null right after the fetch request, nothing is
	 * sent.
	 */
	public boolean checkLoginStatus()
	{
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		loggedIn = accessToken != null && accessToken.getToken() != null && !accessToken.isExpired();
		if (loggedIn)
		{
			Log.i("FacebookPlugin", "isLogin() :" + accessToken);
			Profile.fetchProfileForCurrentAccessToken();
			Profile profile = Profile.getCurrentProfile();
			if (profile != null)
			{
				String userName = profile.getName();
				String userId = accessToken.getUserId();
				String token = accessToken.getToken();
               Cocos2dxGLSurfaceView.getInstance().queueEvent(new UserDataUpdater(this, userId, token, userName));
			}
		}
		return loggedIn;
	}

	public void requestLogin()
    {
       FacebookLoginTask task = new FacebookLoginTask(this);
       instance.activity.runOnUiThread(task);

    }

    public FacebookManager(Activity activity)
    {
        this.activity = activity;
        instance = this;
        appContext = activity.getApplicationContext();

        // The SDK is initialized before CallbackManager and the dialogs are created, and one
        // callbackManager serves the login, share and game-request callbacks.
        FacebookSdk.sdkInitialize(appContext);
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(this));

        profileTracker = new FacebookProfileTracker(this);
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, shareCallback);

        loggedIn = checkLoginStatus();

        gameRequestDialog = new GameRequestDialog(activity);
        gameRequestDialog.registerCallback(callbackManager, new InviteFriendsCallback(this));
    }

    public void runQueuedUiAction() {
        FacebookShareCheckRunnable task = new FacebookShareCheckRunnable(this);
        instance.activity.runOnUiThread(task);
    }

    /**
     * True only when a current token exists and its granted permissions contain the given name;
     * with no token it is false.
     */
    private boolean hasPermission(String permission) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && accessToken.getPermissions().contains(permission)) {
            return true;
        }
        return false;
    }

    public void shareLink()
    {
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.normeto.cashmania"))
            .build();

        if (canShare)
        {
            shareDialog.show(shareLinkContent);
        } else {
            pendingAction = PendingAction.FACEBOOK_SHARE;
        }
    }

    /**
     * Reads the token again after logOut and sends the resulting loggedIn value to native code
     * through LogoutStatusTask.
     */
    public void logout()
    {
    	Log.i("FacebookPlugin","Logout");
		LoginManager.getInstance().logOut();
		loggedIn = checkLoginStatus();
		Log.i("FacebookPlugin","Logout status =  "+ loggedIn);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new LogoutStatusTask(this));
    }

    /**
     * When not logged in, starts a public_profile read login whose result reaches LoginCallback.
     * When already logged in, opens the app invite on the UI thread.
     */
    public void login()
    {
        if (!loggedIn)
        {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
        } else {
            ShareAppTask task = new ShareAppTask(this);
            instance.activity.runOnUiThread(task);
        }
    }

    /**
     * The int argument is ignored; the call only schedules logout on the UI thread of the shared
     * instance's activity.
     */
    public static void logoutOnUiThread(int nothing)
    {
        FacebookLogoutTask task = new FacebookLogoutTask();
        instance.activity.runOnUiThread(task);
    }

    /**
     * On success, notifies native code and sends an Adjust event with facebookId and the UUID from
     * the activity, which must be a SlotMoneyTree or the cast throws. On failure, only the fail
     * runnable is queued.
     */
    public static void trackAdjustEvent(boolean loginSucceeded)
    {
        if (loginSucceeded) {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new FacebookLoginSuccessRunnable());
            AdjustEvent event = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
            event.addCallbackParameter("fb_id", facebookId);
            String strUUid = ((SlotMoneyTree) instance.activity).jniGetUUID();
            event.addCallbackParameter("udid", strUUid);
            Log.i("FacebookPlugin", "Adjust Event:" + event.toString());
            Adjust.trackEvent(event);
        } else {
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new FacebookLoginFailRunnable());
        }
    }


    /**
     * The action is stored first so runPendingAction can find it. With allowNoToken it runs at
     * once. Otherwise it runs only when the token has publish_actions; if not, a publish login
     * starts and the action stays pending.
     */
    void performPendingAction(PendingAction action, boolean allowNoToken) {
        pendingAction = action;
        if (allowNoToken) {
            runPendingAction();
            return;
        }
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && this.hasPermission("publish_actions")) {
            runPendingAction();
        } else {
            LoginManager.getInstance().logInWithPublishPermissions(this.activity, Arrays.asList("publish_actions"));
        }
    }

    /**
     * Each comma-separated id becomes a recipient, e.g. "a,b" gives [a, b]. The data carries udid,
     * actionType SEND and productID as itemType, and a JSONException keeps only the fields added
     * so far. GiftRequestRunnable shows the request on the UI thread. GameRequestCallback is
     * registered on the shared dialog whether or not a request was posted.
     */
    public void sendGift(String productID, String facebookIds)
    {
        String[] arrIds = facebookIds.split(",");

        if (arrIds.length>0)
        {
            List<String> ids = Arrays.asList(arrIds);

            String gameName = instance.appContext.getString(R.string.app_name);
            String message = "I sent you a gift in " + gameName + " , please get into game and receive it!";
            String strUUid = ((SlotMoneyTree) instance.activity).jniGetUUID();
            JSONObject jsonData = new JSONObject();
            try
            {
                jsonData.put("udid", strUUid);
                jsonData.put("actionType", "SEND");
                jsonData.put("itemType", productID);
            } catch (  JSONException e)
            {
                e.printStackTrace();
            }
            GiftRequestRunnable task = new GiftRequestRunnable(this, message, jsonData, ids);
            instance.activity.runOnUiThread(task);
        }
        gameRequestDialog.registerCallback(callbackManager, new GameRequestCallback(this));
    }

    /**
     * App邀请Dialog; both arguments are ignored, fixed store and image URLs are used instead.
     */
    public  void showAppInvite(String strAppLinkUrl,String strImagUrl){
        // Nothing happens when the SDK reports that the invite dialog cannot be shown.
        if(AppInviteDialog.canShow()) {
            strImagUrl = "https://res.publisher.example/SlotNewRes/SlotMoneyTree/fbinvite/fb_invite.jpg";
            Log.v("FacebookPlugin", "==========strImagUrl   === " + strImagUrl);
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl("https://play.google.com/store/apps/details?id=com.normeto.cashmania")
                    .setPreviewImageUrl(strImagUrl)
                    .build();
            AppInviteDialog.show(instance.activity,content);
        }

    }


    /**
     * Follows the same flow as sendGift, using actionType INVITE, no itemType and
     * GameInvitationRunnable on the UI thread.
     */
    public void sendInvite(String facebookIds)
    {
        String[] arrIds = facebookIds.split(",");
        if (arrIds.length>0)
        {
            List<String> ids = Arrays.asList(arrIds);
            String gameName = instance.appContext.getString(R.string.app_name);
            String message = "Come and join " + gameName + " with lots of fun and massive bonuses NOW!";
            String strUUid = ((SlotMoneyTree) instance.activity).jniGetUUID();
            JSONObject jsonData = new JSONObject();
            try
            {
                jsonData.put("udid", strUUid);
                jsonData.put("actionType", "INVITE");
            } catch (  JSONException e)
            {
                e.printStackTrace();
            }
            GameInvitationRunnable task = new GameInvitationRunnable(this, message, jsonData, ids);
            instance.activity.runOnUiThread(task);
        }
        // Runs whether or not a request was posted, and sets SendInviteCallback on the shared
        // dialog.
        gameRequestDialog.registerCallback(callbackManager, new SendInviteCallback(this));
    }

    /**
     * Forwards activity results to callbackManager, which passes them to the login, share and
     * game-request callbacks registered in the constructor.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        callbackManager.onActivityResult(requestCode, resultCode, intent);
    }


}
