// Stand-in for Google Cloud Speech v2's StreamingRecognizeResponse message: the results the service sends
// back on a recognition stream.
package com.google.cloud.speech.v2;

import java.util.List;

public final class StreamingRecognizeResponse {
    private final List<StreamingRecognitionResult> results;

    private StreamingRecognizeResponse(List<StreamingRecognitionResult> results) {
        this.results = results;
    }

    public List<StreamingRecognitionResult> getResultsList() {
        return results;
    }
}
