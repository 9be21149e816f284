/*
 * Holds the player settings a caller has requested, each wrapped in Option. A null field means the
 * setting was never given, and an Option whose value is null reports hasValue as false. getConfig
 * falls back to one shared default config when none is set.
 */
package com.tencent.tcmediax.tceffectplayer.j;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;

public class PlayerState {
    /**
     * The default is built once at class load and shared by every instance that has no config of
     * its own.
     */
    public static final TCEffectConfig DEFAULT_CONFIG = new TCEffectConfig.Builder().build();
    public TCEffectAnimView animView;
    public Option<TCEffectPlayerConstant.VideoMode> videoMode ;
    public Option<IFetchResource> fetchResource ;
    public Option<OnResourceClickListener> resourceClickListener ;
    public Option<Float> speed;
    public Option<Long> durationMs;
    public Option<Boolean> muteFlag;
    public Option<Integer> repeatCount;
    public Option<Integer> startPosition;
    public Option<Integer> seekPosition = null;
    public TCEffectConfig config ;
    public Option<ITCEffectPlayListener> playListener ;
    public TCEffectConfig getConfig() {
        return config == null ? DEFAULT_CONFIG : config  ;
    }

    public static final class Option<T>  {

        public T value ;
        public boolean hasValue() {
            // Only a non-null value counts as present, so new Option(null) behaves as unset.
            return value != null ;
        }

        public Option(T x) {
            value = x ;
        }
    }
}
