// Stand-in for the Facebook SDK's AppInviteContent: app link and preview image of an invite.
package com.facebook.share.model;

public final class AppInviteContent {
    private String applinkUrl;
    private String previewImageUrl;

    public String getApplinkUrl() { return applinkUrl; }

    public String getPreviewImageUrl() { return previewImageUrl; }

    public static final class Builder {
        private final AppInviteContent content = new AppInviteContent();

        public Builder setApplinkUrl(String url) { content.applinkUrl = url; return this; }

        public Builder setPreviewImageUrl(String url) { content.previewImageUrl = url; return this; }

        public AppInviteContent build() { return content; }
    }
}
