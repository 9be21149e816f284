// Stand-in for the Facebook SDK's SharePhotoContent: photos to share, with an optional hashtag.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;
    private final ShareHashtag hashtag;

    private SharePhotoContent(List<SharePhoto> photos, ShareHashtag hashtag) {
        this.photos = Collections.unmodifiableList(photos);
        this.hashtag = hashtag;
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<>();
        private ShareHashtag hashtag;

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public Builder setShareHashtag(ShareHashtag hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(new ArrayList<>(photos), hashtag);
        }
    }
}
