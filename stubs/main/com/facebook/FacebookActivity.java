// Stand-in for the Facebook SDK's FacebookActivity: the vendor's screen, doing nothing here.
// Login and the dialogs start it for a result; a test plays the screen's answer.
package com.facebook;

import android.app.Activity;

/*
 * Requests carry what was asked (EXTRA_PERMISSIONS and EXTRA_RECIPIENTS are ArrayList<String>).
 * Result contract, for CallbackManager.onActivityResult with the request's code:
 * RESULT_OK without EXTRA_ERROR -> onSuccess: login reads EXTRA_USER_ID, EXTRA_TOKEN,
 * EXTRA_USER_NAME; game request EXTRA_REQUEST_ID, EXTRA_RECIPIENTS; share EXTRA_POST_ID.
 * RESULT_OK with EXTRA_ERROR (the message) or without extras -> onError. Else -> onCancel.
 */
public class FacebookActivity extends Activity {
    public static final int REQUEST_LOGIN = 0xface;
    public static final int REQUEST_SHARE = 0xface + 1;
    public static final int REQUEST_GAME_REQUEST = 0xface + 2;
    public static final int REQUEST_APP_INVITE = 0xface + 3;

    public static final String EXTRA_PERMISSIONS = "fb.permissions";
    public static final String EXTRA_PUBLISH = "fb.publish";
    public static final String EXTRA_LINK = "fb.link";
    public static final String EXTRA_TITLE = "fb.title";
    public static final String EXTRA_MESSAGE = "fb.message";
    public static final String EXTRA_DATA = "fb.data";
    public static final String EXTRA_RECIPIENTS = "fb.recipients";
    public static final String EXTRA_APPLINK_URL = "fb.applink_url";
    public static final String EXTRA_PREVIEW_IMAGE_URL = "fb.preview_image_url";
    public static final String EXTRA_USER_ID = "fb.user_id";
    public static final String EXTRA_TOKEN = "fb.token";
    public static final String EXTRA_USER_NAME = "fb.user_name";
    public static final String EXTRA_REQUEST_ID = "fb.request_id";
    public static final String EXTRA_POST_ID = "fb.post_id";
    public static final String EXTRA_ERROR = "fb.error";
}
