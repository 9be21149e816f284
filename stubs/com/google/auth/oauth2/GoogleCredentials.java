// Stand-in for Google Auth's GoogleCredentials: credentials for calling Google APIs, here a fixed access token.
package com.google.auth.oauth2;

public class GoogleCredentials {
    private final AccessToken accessToken;

    private GoogleCredentials(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private AccessToken accessToken;

        public Builder setAccessToken(AccessToken token) {
            this.accessToken = token;
            return this;
        }

        public GoogleCredentials build() {
            return new GoogleCredentials(accessToken);
        }
    }
}
