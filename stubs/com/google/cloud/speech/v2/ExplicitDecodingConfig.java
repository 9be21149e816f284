// Stand-in for Google Cloud Speech v2's ExplicitDecodingConfig message: the audio encoding and sample rate
// stated by the caller.
package com.google.cloud.speech.v2;

public final class ExplicitDecodingConfig {
    public enum AudioEncoding {
        LINEAR16
    }

    private final AudioEncoding encoding;
    private final int sampleRateHertz;

    private ExplicitDecodingConfig(AudioEncoding encoding, int sampleRateHertz) {
        this.encoding = encoding;
        this.sampleRateHertz = sampleRateHertz;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private AudioEncoding encoding;
        private int sampleRateHertz;

        public Builder setEncoding(AudioEncoding encoding) {
            this.encoding = encoding;
            return this;
        }

        public Builder setSampleRateHertz(int sampleRateHertz) {
            this.sampleRateHertz = sampleRateHertz;
            return this;
        }

        public ExplicitDecodingConfig build() {
            return new ExplicitDecodingConfig(encoding, sampleRateHertz);
        }
    }
}
