/*
 * Declares the common control surface for effect players (source, surface, playback, looping,
 * rate, volume and mix-resource callbacks) and a nested factory that picks the concrete player.
 * The factory first resolves the animation type and sends TCMP4 content to TepgImpl whatever the
 * codec type. Otherwise the configured codec type chooses between VodPlayerImpl, MCVodPlayerImpl
 * and MixedEffectPlayer. Callers get back only the interface, so the choice of implementation
 * stays inside create.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.pluginhost.PluginManager;
import com.tencent.tcmediax.tceffectplayer.vodplayer.VodPlayer;
import com.tencent.tcmediax.utils.Log;

/**
 * 内部实现用的播放器基类
 *
 */
public interface EffectPlayerBase {

    int getTrackIndex(String trackArray);

    PluginManager getDataSource();

    void setVolume(float volume);

    void setLoopCount(int loop);

    void setSize(int width, int height);

    void seekTo(long seekTimeMs);

    void setSurface(SurfaceTexture surfaceTexture, int width, int height);

    void setPlayListener(ITCEffectPlayListener mPlayListener);

    void attachView(TCEffectAnimView view);

    void setConfig(TCEffectConfig TCEffectConfig);

    void setVideoMode(TCEffectPlayerConstant.VideoMode videoMode);

    void setMute(boolean isChecked);

    void pause();

    void setLooping(boolean isLooping);

    void setRate(float scalerSpeed);

    void setStartFrame(int frameStart);

    void setStartTime(long timeStart);

    boolean isPlaying();

    void setAlpha(int i);

    void start();

    void stop();

    void release();

    /**
     * 播放器的动画模式
     */
    TCEffectConfig.AnimType getAnimType();

    TCEffectAnimView getAnimView();

    /**
     * 获取dynamicResource事件的回调
     */
    void setMixFetchResourceHandler(IFetchResource fetchResourceInterface);

    /**
     * 获取点击事件
     */
    void setMixOnResourceClickListener(OnResourceClickListener mOnResourceClickListener);

    /**
     * 用户创建实例
     */
    class PlayerImplFactory {

        /**
         * Never returns null, since every path assigns a new player before returning. The config
         * must not be null because its anim type is read at once.
         */
        public static EffectPlayerBase create(Context context, String mPlayUrl , TCEffectConfig config) {
            TCEffectConfig.AnimType targetAnimType = config.getAnimType();
            // AUTO defers to EffectUtils.parseAnimType on the play URL, so in that case the URL,
            // not the config, decides the type.
            if (config.getAnimType() == TCEffectConfig.AnimType.AUTO) {
                targetAnimType = EffectUtils.parseAnimType(mPlayUrl);
            }
            Log.d("TCEffectPlayer", "ITCEffectPlayer create final animType:"+ targetAnimType +
                    ", config:" + EffectUtils.configToString(config) + ", playUrl:" + mPlayUrl);

            EffectPlayerBase player = null;
            // 优先判断特定格式
            if (TCEffectConfig.AnimType.TCMP4.equals(targetAnimType)) {
                player = new TepgImpl(context);
                Log.d("TCEffectPlayer", "ITCEffectPlayer create new [TEPGPlayer] Instance :" + player);
                return player;
            }

            TCEffectConfig.CodecType codecType = config.getCodecType();
            if (codecType == TCEffectConfig.CodecType.TX_LITEAV_SDK) {

                // A missing LiteAV SDK is only logged; VodPlayerImpl is created anyway.
                if (!VodPlayer.isAvailable()) {
                    Log.e("TCEffectPlayer", "ITCEffectAlphaPlayer create new [VodPlayer] but NO LiteAVSDK in Runtime!");
                }
                player = new VodPlayerImpl(context);
                Log.d("TCEffectPlayer", "ITCEffectAlphaPlayer create new [VodPlayer] Instance: " + player);

            } else if (codecType == TCEffectConfig.CodecType.TC_MCODEC) {

                player = new MCVodPlayerImpl(context);
                Log.d("TCEffectPlayer", "ITCEffectAlphaPlayer create new [CodecVODPlayer] Instance: " + player);

            } else {

                // Any other codec type, including null, falls through to MixedEffectPlayer.
                player = new MixedEffectPlayer(context);
                Log.d("TCEffectPlayer", "ITCEffectAlphaPlayer create new [MP-MC-VOD] Instance: " + player);

            }
            return player;
        }
    }
}
