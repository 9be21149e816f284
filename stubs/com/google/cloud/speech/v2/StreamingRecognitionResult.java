// Stand-in for Google Cloud Speech v2's StreamingRecognitionResult message: one interim or final result of a
// recognition stream, with its alternatives.
package com.google.cloud.speech.v2;

import java.util.List;

public final class StreamingRecognitionResult {
    private final boolean isFinal;
    private final List<SpeechRecognitionAlternative> alternatives;

    private StreamingRecognitionResult(boolean isFinal, List<SpeechRecognitionAlternative> alternatives) {
        this.isFinal = isFinal;
        this.alternatives = alternatives;
    }

    public boolean getIsFinal() {
        return isFinal;
    }

    public List<SpeechRecognitionAlternative> getAlternativesList() {
        return alternatives;
    }
}
