// Stand-in for Google Cloud Speech v2's SpeechSettings: how a SpeechClient connects and authenticates.
package com.google.cloud.speech.v2;

import com.google.api.gax.core.FixedCredentialsProvider;

public class SpeechSettings {
    private final FixedCredentialsProvider credentialsProvider;

    private SpeechSettings(FixedCredentialsProvider credentialsProvider) {
        this.credentialsProvider = credentialsProvider;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private FixedCredentialsProvider credentialsProvider;

        public Builder setCredentialsProvider(FixedCredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
            return this;
        }

        public SpeechSettings build() {
            return new SpeechSettings(credentialsProvider);
        }
    }
}
