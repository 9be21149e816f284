// Stand-in for Google API client (gax) FixedCredentialsProvider: always hands out the same credentials.
package com.google.api.gax.core;

import com.google.auth.oauth2.GoogleCredentials;

public final class FixedCredentialsProvider {
    private final GoogleCredentials credentials;

    private FixedCredentialsProvider(GoogleCredentials credentials) {
        this.credentials = credentials;
    }

    public static FixedCredentialsProvider create(GoogleCredentials credentials) {
        return new FixedCredentialsProvider(credentials);
    }
}
