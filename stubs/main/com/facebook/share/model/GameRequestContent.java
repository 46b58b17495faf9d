// Stand-in for the Facebook SDK's GameRequestContent: what a game request asks for.
package com.facebook.share.model;

import java.util.List;

public final class GameRequestContent {
    private String title;
    private String message;
    private String data;
    private List<String> recipients;

    public String getTitle() { return title; }

    public String getMessage() { return message; }

    public String getData() { return data; }

    public List<String> getRecipients() { return recipients; }

    public static final class Builder {
        private final GameRequestContent content = new GameRequestContent();

        public Builder setTitle(String title) { content.title = title; return this; }

        public Builder setMessage(String message) { content.message = message; return this; }

        public Builder setData(String data) { content.data = data; return this; }

        public Builder setRecipients(List<String> recipients) { content.recipients = recipients; return this; }

        /**
         * Returns the builder's own object, which later setters still change, unlike the real one.
         */
        public GameRequestContent build() { return content; }
    }
}
