// Stand-in for Google Cloud Speech v2's AutoDetectDecodingConfig message: let the service detect the audio
// encoding.
package com.google.cloud.speech.v2;

public final class AutoDetectDecodingConfig {
    private static final AutoDetectDecodingConfig DEFAULT_INSTANCE = new AutoDetectDecodingConfig();

    private AutoDetectDecodingConfig() {
    }

    public static AutoDetectDecodingConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
