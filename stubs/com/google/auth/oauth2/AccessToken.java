// Stand-in for Google Auth's AccessToken: an OAuth2 access token.
package com.google.auth.oauth2;

public class AccessToken {
    private final String tokenValue;

    private AccessToken(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String tokenValue;

        public Builder setTokenValue(String tokenValue) {
            this.tokenValue = tokenValue;
            return this;
        }

        public AccessToken build() {
            return new AccessToken(tokenValue);
        }
    }
}
