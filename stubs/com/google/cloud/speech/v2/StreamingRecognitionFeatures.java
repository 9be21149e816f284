// Stand-in for Google Cloud Speech v2's StreamingRecognitionFeatures message: the extras a streaming
// recognition reports.
package com.google.cloud.speech.v2;

public final class StreamingRecognitionFeatures {
    private final boolean enableVoiceActivityEvents;
    private final boolean interimResults;

    private StreamingRecognitionFeatures(boolean enableVoiceActivityEvents, boolean interimResults) {
        this.enableVoiceActivityEvents = enableVoiceActivityEvents;
        this.interimResults = interimResults;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean enableVoiceActivityEvents;
        private boolean interimResults;

        public Builder setEnableVoiceActivityEvents(boolean value) {
            this.enableVoiceActivityEvents = value;
            return this;
        }

        public Builder setInterimResults(boolean value) {
            this.interimResults = value;
            return this;
        }

        public StreamingRecognitionFeatures build() {
            return new StreamingRecognitionFeatures(enableVoiceActivityEvents, interimResults);
        }
    }
}
