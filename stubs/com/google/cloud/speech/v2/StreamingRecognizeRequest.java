// Stand-in for Google Cloud Speech v2's StreamingRecognizeRequest message: one message of a recognition
// stream, naming the recognizer and carrying its configuration and a chunk of audio.
package com.google.cloud.speech.v2;

import com.google.protobuf.ByteString;

public final class StreamingRecognizeRequest {
    private final String recognizer;
    private final StreamingRecognitionConfig streamingConfig;
    private final ByteString audio;

    private StreamingRecognizeRequest(String recognizer, StreamingRecognitionConfig streamingConfig, ByteString audio) {
        this.recognizer = recognizer;
        this.streamingConfig = streamingConfig;
        this.audio = audio;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String recognizer = "";
        private StreamingRecognitionConfig streamingConfig;
        private ByteString audio = ByteString.EMPTY;

        public Builder setRecognizer(String recognizer) {
            this.recognizer = recognizer;
            return this;
        }

        public Builder setStreamingConfig(StreamingRecognitionConfig streamingConfig) {
            this.streamingConfig = streamingConfig;
            return this;
        }

        public Builder setAudio(ByteString audio) {
            this.audio = audio;
            return this;
        }

        public StreamingRecognizeRequest build() {
            return new StreamingRecognizeRequest(recognizer, streamingConfig, audio);
        }
    }
}
