// Stand-in for Google Cloud Speech v2's SpeechClient. Recognition runs on Google's endpoint
// (speech.googleapis.com), which cannot be reached here: every stream opened fails as without network.
package com.google.cloud.speech.v2;

import com.google.api.gax.rpc.BidiStreamingCallable;
import java.io.IOException;

public class SpeechClient {
    private final SpeechSettings settings;
    private boolean shutdown;

    private SpeechClient(SpeechSettings settings) {
        this.settings = settings;
    }

    public static SpeechClient create(SpeechSettings settings) throws IOException {
        return new SpeechClient(settings);
    }

    public BidiStreamingCallable<StreamingRecognizeRequest, StreamingRecognizeResponse> streamingRecognizeCallable() {
        return new BidiStreamingCallable<>("speech.googleapis.com");
    }

    public void shutdown() {
        shutdown = true;
    }
}
