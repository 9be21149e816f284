/*
 * Immutable playback settings built through a nested Builder. The builder starts from the defaults
 * TC_MPLAYER, FREEZE_FRAME_NONE and AUTO, its setters return the builder for chaining, and build
 * copies the three values into final fields.
 */
package com.tencent.tcmediax.tceffectplayer.api;

import com.tencent.tcmediax.utils.Log;

public class TCEffectConfig {
    private static final String TAG = "TCEffect.Config";

    /**
     * Negative sentinel values. setFreezeFrame accepts any int, but it warns for 0 or above.
     */
    public static final int FREEZE_FRAME_NONE = -2;
    public static final int FREEZE_FRAME_LAST = -1;
    private final CodecType codecType;
    private final int       freezeFrame;
    private final AnimType  animType;

    public static class Builder {
        private CodecType codecType  = CodecType.TC_MPLAYER;
        private int       freezeFrame= FREEZE_FRAME_NONE;
        private AnimType  animType   = AnimType.AUTO;

        public Builder setCodecType(CodecType codecType) {
            this.codecType = codecType;
            return this;
        }

        public Builder setFreezeFrame(int freezeFrame) {
            this.freezeFrame = freezeFrame;
            // The value is stored even when the warning fires, so a non-negative index still
            // reaches the built config.
            if (freezeFrame >= 0) {
                Log.w(TAG, "FreezeFrame for " + freezeFrame + " NOT support now!");
            }
            return this;
        }

        public Builder setAnimType(AnimType animType) {
            this.animType = animType;
            return this;
        }

        public TCEffectConfig build() {
            return new TCEffectConfig(this);
        }

    }

    /**
     * The values are copied, so changing the builder after build does not affect this config.
     */
    public TCEffectConfig(Builder builder) {
        codecType   = builder.codecType;
        freezeFrame = builder.freezeFrame;
        animType    = builder.animType;
    }

    public CodecType getCodecType() {
        return codecType;
    }

    public int getFreezeFrame() {
        return freezeFrame;
    }

    public AnimType getAnimType() {
        return animType;
    }

    public enum AnimType {
        AUTO,
        MP4,
        TCMP4
    }

    public enum CodecType {
        TC_MPLAYER,
        TC_MCODEC,
        TX_LITEAV_SDK
    }
}
