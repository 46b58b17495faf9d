// Stand-in for the Facebook SDK's GameRequestDialog: opens FacebookActivity for a game request.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

/**
 * show starts FacebookActivity for a result, passing the content's title, message, data and
 * recipients as extras; registerCallback has the CallbackManager build a Result from the returned
 * request id and recipients, using an empty list when recipients are absent.
 */
public final class GameRequestDialog {
    private final Activity activity;

    public GameRequestDialog(Activity activity) { this.activity = activity; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.registerCallback(FacebookActivity.REQUEST_GAME_REQUEST, callback, extras -> {
            List<String> recipients = extras.getStringArrayList(FacebookActivity.EXTRA_RECIPIENTS);
            return new Result(extras.getString(FacebookActivity.EXTRA_REQUEST_ID),
                    recipients == null ? new ArrayList<>() : recipients);
        });
    }

    public void show(GameRequestContent content) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_TITLE, content.getTitle())
                .putExtra(FacebookActivity.EXTRA_MESSAGE, content.getMessage())
                .putExtra(FacebookActivity.EXTRA_DATA, content.getData())
                .putStringArrayListExtra(FacebookActivity.EXTRA_RECIPIENTS, new ArrayList<>(content.getRecipients())),
                FacebookActivity.REQUEST_GAME_REQUEST);
    }

    public static final class Result {
        private final String requestId;
        private final List<String> requestRecipients;

        public Result(String id, List<String> recipients) { requestId = id; requestRecipients = recipients; }

        public String getRequestId() { return requestId; }

        public List<String> getRequestRecipients() { return requestRecipients; }

        @Override
        public String toString() { return "Result{requestId=" + requestId + ", recipients=" + requestRecipients + "}"; }
    }
}
