// Stand-in for the Facebook SDK's AppInviteDialog: opens FacebookActivity to invite friends.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

/**
 * Lacks registerCallback, unlike the real dialog, so invite results reach no callback.
 */
public final class AppInviteDialog {
    public static boolean canShow() { return FacebookSdk.canShowFacebookActivity(); }

    public static void show(Activity activity, AppInviteContent content) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_APPLINK_URL, content.getApplinkUrl())
                .putExtra(FacebookActivity.EXTRA_PREVIEW_IMAGE_URL, content.getPreviewImageUrl()),
                FacebookActivity.REQUEST_APP_INVITE);
    }
}
