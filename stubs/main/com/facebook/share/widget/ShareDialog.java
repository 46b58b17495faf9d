// Stand-in for the Facebook SDK's ShareDialog: opens FacebookActivity to share a link.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public final class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) { this.activity = activity; }

    /**
     * Ignores contentType and only checks that FacebookActivity resolves; the real check depends
     * on the content type.
     */
    public static boolean canShow(Class<?> contentType) { return FacebookSdk.canShowFacebookActivity(); }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(FacebookActivity.REQUEST_SHARE, callback,
                extras -> new Sharer.Result(extras.getString(FacebookActivity.EXTRA_POST_ID)));
    }

    public void show(ShareLinkContent content) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_LINK, content.getContentUrl().toString()),
                FacebookActivity.REQUEST_SHARE);
    }
}
