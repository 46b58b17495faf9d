/*
 * Shows the owner's Facebook game request dialog with a gift title, the given message and
 * recipients, and the JSON data serialized as a string. The data must be non-null because run()
 * calls toString() on it.
 */
package com.normeto.cashmania;

import com.facebook.share.model.GameRequestContent;

import java.util.List;

import org.json.JSONObject;

class GiftRequestRunnable implements Runnable {
    final FacebookManager owner ;
    final  String message ;
    final  JSONObject data ;
    final List recipients;

    GiftRequestRunnable(FacebookManager owner, String message, JSONObject data, List recipients){
        this.owner = owner;
        this.message = message;
        this.data = data;
        this.recipients = recipients;
    }

    @Override
    public void run() {
        owner.gameRequestDialog.show(new GameRequestContent.Builder().setTitle("A Friend’s Gift").setMessage(this.message).setData(this.data.toString()).setRecipients(this.recipients).build());
    }
}
