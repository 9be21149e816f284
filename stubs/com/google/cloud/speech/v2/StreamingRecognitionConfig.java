// Stand-in for Google Cloud Speech v2's StreamingRecognitionConfig message: the configuration of a streaming
// recognition.
package com.google.cloud.speech.v2;

public final class StreamingRecognitionConfig {
    private final RecognitionConfig config;
    private final StreamingRecognitionFeatures streamingFeatures;

    private StreamingRecognitionConfig(RecognitionConfig config, StreamingRecognitionFeatures streamingFeatures) {
        this.config = config;
        this.streamingFeatures = streamingFeatures;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private RecognitionConfig config;
        private StreamingRecognitionFeatures streamingFeatures;

        public Builder setConfig(RecognitionConfig config) {
            this.config = config;
            return this;
        }

        public Builder setStreamingFeatures(StreamingRecognitionFeatures.Builder builder) {
            this.streamingFeatures = builder.build();
            return this;
        }

        public StreamingRecognitionConfig build() {
            return new StreamingRecognitionConfig(config, streamingFeatures);
        }
    }
}
