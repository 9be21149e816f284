// Stand-in for Google Cloud Speech v2's SpeechRecognitionAlternative message: one candidate transcript.
package com.google.cloud.speech.v2;

public final class SpeechRecognitionAlternative {
    private final String transcript;

    private SpeechRecognitionAlternative(String transcript) {
        this.transcript = transcript;
    }

    public String getTranscript() {
        return transcript;
    }
}
