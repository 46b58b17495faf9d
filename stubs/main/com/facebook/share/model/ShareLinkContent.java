// Stand-in for the Facebook SDK's ShareLinkContent: a link to share.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private Uri contentUrl;

    public Uri getContentUrl() { return contentUrl; }

    public static final class Builder {
        private final ShareLinkContent content = new ShareLinkContent();

        public Builder setContentUrl(Uri url) { content.contentUrl = url; return this; }

        public ShareLinkContent build() { return content; }
    }
}
