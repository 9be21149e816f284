// Stand-in for Google Cloud Speech v2's RecognitionConfig message: how the audio is to be decoded.
package com.google.cloud.speech.v2;

public final class RecognitionConfig {
    private final AutoDetectDecodingConfig autoDecodingConfig;
    private final ExplicitDecodingConfig explicitDecodingConfig;

    private RecognitionConfig(AutoDetectDecodingConfig autoDecodingConfig, ExplicitDecodingConfig explicitDecodingConfig) {
        this.autoDecodingConfig = autoDecodingConfig;
        this.explicitDecodingConfig = explicitDecodingConfig;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private AutoDetectDecodingConfig autoDecodingConfig;
        private ExplicitDecodingConfig explicitDecodingConfig;

        public Builder setAutoDecodingConfig(AutoDetectDecodingConfig config) {
            this.autoDecodingConfig = config;
            return this;
        }

        public Builder setExplicitDecodingConfig(ExplicitDecodingConfig.Builder builder) {
            this.explicitDecodingConfig = builder.build();
            return this;
        }

        public RecognitionConfig build() {
            return new RecognitionConfig(autoDecodingConfig, explicitDecodingConfig);
        }
    }
}
