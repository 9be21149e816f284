/*
 * Wraps a player implementation that startPlay builds lazily, and records the settings given to it
 * in a shared PlayerState so that values set before or between plays are kept. Each recording
 * setter updates the record and, if an implementation exists, forwards the value at once. The
 * record itself is handed to every new UrlPlayerImpl. A setConfig that changes the codec or
 * animation type forces a rebuild on the next startPlay. Otherwise startPlay reuses the
 * implementation while the animation type stays the same. Playback controls and surface callbacks
 * do nothing before the first startPlay.
 */
package com.tencent.tcmediax.tceffectplayer.api;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.delegate.UrlPlayerImpl;
import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.j.PlayerState;
import com.tencent.tcmediax.tceffectplayer.pluginhost.PluginManager;
import com.tencent.tcmediax.tceffectplayer.player.EffectPlayerBase;
import com.tencent.tcmediax.utils.Log;

public class TCEffectPlayer {
    private static final String TAG = "TCEffect";
    private final Context context;
    /**
     * Lives as long as this wrapper and is passed to each UrlPlayerImpl created in startPlay, so a
     * rebuilt implementation shares the same record.
     */
    private final PlayerState playerRecord;

    /**
     * Sticky flag: setConfig sets it when the type changes, and only the end of startPlay clears
     * it, so several setConfig calls between plays still force one rebuild.
     */
    private boolean configChanged = false;

    /**
     * Null until the first startPlay; every forwarding method checks it first.
     */
    private EffectPlayerBase mImpl;

    @Override
    public String toString() {
        return "TCEffectPlayer[" + Integer.toHexString(this.hashCode()) + "] ";
    }

    public PluginManager getPluginManager() {
        // The plugin manager belongs to the implementation, so this returns null before the first
        // startPlay.
        if (mImpl == null) {
            return null;
        }
        return mImpl.getPluginManager();
    }

    public boolean isPlaying() {
        return mImpl != null && mImpl.isPlaying();
    }

    public void onDetachedFromWindow() {
        Log.d(TAG, this + "onDetachedFromWindow " + this.mImpl );
        if (this.mImpl != null) {
            this.mImpl.onDetachedFromWindow();
        }
    }

    public void onSurfaceTextureDestroyed() {
        Log.d(TAG, this + "SurfaceTexture Available for " + this.mImpl );
        if (this.mImpl != null) {
            this.mImpl.onSurfaceTextureDestroyed();
        }
    }

    public TCEffectPlayer(Context context) {
        Log.i(TAG, this +  "created with " + context);
        this.context = context;
        this.playerRecord = new PlayerState();
    }

    public void pause() {
        Log.w(TAG, this +  "pause() mImpl:" + this.mImpl);
        if (mImpl != null) mImpl.pause();
    }

    public void resume() {
        Log.w(TAG, this +  "resume() mImpl:" + this.mImpl);
        if (mImpl != null) mImpl.resume();
    }

    public void seekProgress(float position) {
        // Position is a fraction of the whole: values outside [0, 1], such as 1.5, are dropped
        // silently, before the null check.
        if (position < 0 || position > 1) {
            return;
        }

        if (mImpl == null) {
            Log.w(TAG, "call seekProgress() before startPlay(), so ignore this call!");
        } else {
            mImpl.seekProgress(position);
        }
    }

    public void seekTo(long time) {
        // Negative times are dropped without logging; 0 is accepted.
        if (time < 0) {
            return;
        }

        if (mImpl == null) {
            Log.w(TAG, "call seekTo() before startPlay(), so ignore this call!");
        } else {
            mImpl.seekTo(time);
        }
    }

    public void setAnimView(TCEffectAnimView animView) {
        // The view is stored in the record even when no implementation exists yet.
        this.playerRecord.animView = animView;
        if (mImpl != null) {
            mImpl.setAnimView(animView);
        }
    }

    /**
     * Surface calls are forwarded but not recorded, so any made before startPlay are lost.
     */
    public void setAvailableSurfaceTexture(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, this + "SurfaceTexture Available with " + surface + ", for " + this.mImpl);
        if (this.mImpl != null) {
            this.mImpl.setAvailableSurfaceTexture(surface, width, height);
        }
    }

    public void setConfig(TCEffectConfig config) {
        Log.d(TAG, this + "setConfig old: " + EffectUtils.configToString(playerRecord.getConfig()));
        Log.d(TAG, this + "setConfig new: " + EffectUtils.configToString(config));
        {
            TCEffectConfig original = playerRecord.getConfig();
            // && binds tighter than ||, so once true the flag stays true. Otherwise it turns true
            // only for a different config object where either side is null or the codec or
            // animation types differ. Example: a new config with the same codec and animation
            // types leaves it false, and passing the same object again never sets it.
            configChanged = configChanged || original != config
                    && (original == null || config == null || original.getCodecType() != config.getCodecType() || original.getAnimType() != config.getAnimType());
        }
        Log.d(TAG, this + "setConfig configChanged: " + configChanged);
        this.playerRecord.config = config;
        if (mImpl != null) {
            mImpl.setConfig(config);
        }
    }

    public void setDuration(long time) {
        // Duration and rate exclude each other in the record: setting a duration clears any
        // recorded speed, and setRate clears the duration, so the last call wins.
        this.playerRecord.speed = null;
        if (this.playerRecord.durationMs == null) {
            // The Option stays null until the first call and is then overwritten in place; the
            // other recording setters follow the same pattern.
            this.playerRecord.durationMs = new PlayerState.Option<>(time);
        } else {
            this.playerRecord.durationMs.value = time;
        }
        if (mImpl != null) {
            mImpl.setDuration(time);
        }
    }

    public void setLoop(boolean isLoop) {
        Log.d(TAG, this +  "setLoop(" + isLoop + ") mImpl:" + this.mImpl);
        // true is passed on as a loop count of -1 and false as 1.
        setLoopCount(isLoop ? -1 : 1);
    }

    public void setLoopCount(int loop) {
        if (this.playerRecord.repeatCount == null) {
            this.playerRecord.repeatCount = new PlayerState.Option<>(loop);
        } else {
            this.playerRecord.repeatCount.value = loop;
        }
        if (mImpl != null) {
            mImpl.setLoopCount(loop);
        }
    }

    public void setMixFetchResourceHandler(IFetchResource listener) {
        if (this.playerRecord.fetchResource == null) {
            this.playerRecord.fetchResource = new PlayerState.Option<>(listener);
        } else {
            this.playerRecord.fetchResource.value = listener;
        }
        if (mImpl != null) {
            mImpl.setMixFetchResourceHandler(listener);
        }
    }

    public void setMixOnResourceClickListener(OnResourceClickListener listener) {
        if (this.playerRecord.resourceClickListener == null) {
            this.playerRecord.resourceClickListener = new PlayerState.Option<>(listener);
        } else {
            this.playerRecord.resourceClickListener.value = listener;
        }
        if (mImpl != null) {
            mImpl.setMixOnResourceClickListener(listener);
        }
    }

    public void setMute(boolean isMute) {
        if (this.playerRecord.muteFlag == null) {
            this.playerRecord.muteFlag = new PlayerState.Option<>(isMute);
        } else {
            this.playerRecord.muteFlag.value = isMute;
        }
        if (mImpl != null) {
            mImpl.setMute(isMute);
        }
    }

    public void setPlayListener(ITCEffectPlayListener listener) {
        if (this.playerRecord.playListener == null) {
            this.playerRecord.playListener = new PlayerState.Option<>(listener);
        } else {
            this.playerRecord.playListener.value = listener;
        }
        if (mImpl != null) {
            mImpl.setPlayListener(listener);
        }
    }

    public void setRate(float rate) {
        // Zero or negative rates are ignored and leave the recorded duration untouched.
        if (rate <= 0) {
            return;
        }

        this.playerRecord.durationMs = null;
        if (this.playerRecord.speed == null) {
            this.playerRecord.speed = new PlayerState.Option<>(rate);
        } else {
            this.playerRecord.speed.value = rate;
        }

        if (mImpl != null) {
            mImpl.setRate(rate);
        }
    }

    /**
     * 动画将全屏绘制还是充满屏幕
     */
    public void setRenderMode(int mode) {
        // The mode is recorded in the record's startPosition option.
        if (this.playerRecord.startPosition == null) {
            this.playerRecord.startPosition = new PlayerState.Option<>(mode);
        } else {
            this.playerRecord.startPosition.value = mode;
        }
        if (mImpl != null) {
            mImpl.setRenderMode(mode);
        }
    }

    /**
     * 设置动画渲染的旋转角度，角度会归一化到 [0, 360)
     */
    public void setRenderRotation(int direction) {
        // Java's % keeps the sign of the dividend, so -90 % 360 is -90 and needs the +360 to
        // become 270; 450 becomes 90.
        direction = direction % 360;
        if (direction < 0) {
            direction += 360;
        }
        // Unlike the other setters, a fresh Option replaces the record's seekPosition on each
        // call.
        this.playerRecord.seekPosition = new PlayerState.Option<>(direction);
        if (mImpl != null) {
            mImpl.setRenderRotation(direction);
        }
    }

    public void setSurfaceTextureSize(int width, int height) {
        Log.d(TAG, this + "SurfaceTexture Size for " + this.mImpl);
        if (this.mImpl != null) {
            this.mImpl.setSurfaceTextureSize(width, height);
        }
    }

    public void setVideoMode(TCEffectPlayerConstant.VideoMode videoMode) {
        if (this.playerRecord.videoMode == null) {
            this.playerRecord.videoMode = new PlayerState.Option<>(videoMode);
        } else {
            this.playerRecord.videoMode.value = videoMode;
        }
        if (mImpl != null) {
            mImpl.setVideoMode(videoMode);
        }
    }

    public int startPlay(String url) {
        Log.d(TAG, "-------------------------- " + this + " startPlay --------------------------");
        TCEffectConfig config = this.playerRecord.getConfig();
        // An identity match with PlayerState.DEFAULT_CONFIG is only logged; that object is then
        // used like any other config.
        if (config == PlayerState.DEFAULT_CONFIG) {
            Log.d(TAG, this + "startPlay auto use default config :" + EffectUtils.configToString(config));
        }
        Log.d(TAG, this + "startPlay configChanged :" + this.configChanged + " with config :" + EffectUtils.configToString(config));
        if (mImpl != null) {
            Log.d(TAG, this + "startPlay auto release last :" + mImpl);
            // Any existing implementation is stopped with its last frame cleared before the code
            // decides whether to reuse it.
            mImpl.stopPlay(true);
        }
        if (!configChanged && mImpl instanceof UrlPlayerImpl) {
            String lastUrl = ((UrlPlayerImpl) mImpl).url;
            TCEffectConfig.AnimType lastType = mImpl.getAnimType();
            TCEffectConfig.AnimType newType = config.getAnimType();
            // AUTO is resolved from the URL so it can be compared with the concrete type of the
            // previous implementation.
            if (config.getAnimType() == TCEffectConfig.AnimType.AUTO) {
                newType = EffectUtils.parseAnimType(url);
            }
            Log.d(TAG, this + "startPlay last[" + lastType + "] url:" + lastUrl);
            Log.d(TAG, this + "startPlay now [" + newType + "] url:" + url);
            // A different animation type needs a new implementation even when the config is
            // unchanged; the same type reuses it and only updates its stored URL.
            if (!lastType.equals(newType)) {
                Log.d(TAG, this + "startPlay create new because playerType changed last:" + mImpl);
                mImpl = new UrlPlayerImpl(EffectPlayerBase.PlayerImplFactory.createImpl(context, url, config), playerRecord, url);
                Log.d(TAG, this + "startPlay create new because playerType changed final instance:" + mImpl);
            } else {
                Log.d(TAG, this + "startPlay reused mImpl:" + mImpl);
                ((UrlPlayerImpl) mImpl).url = url;
            }
        } else if (configChanged || mImpl == null) {
            // Reached when the config changed or no implementation exists; if neither holds, the
            // existing implementation is kept as it is.
            Log.d(TAG, this + "startPlay create new because configChanged:" + this.configChanged + ", last:" + mImpl);
            mImpl = new UrlPlayerImpl(EffectPlayerBase.PlayerImplFactory.createImpl(context, url, config), playerRecord, url);
            Log.d(TAG, this + "startPlay create new final instance:" + mImpl);
        }

        // Cleared before starting, so the next startPlay reuses this implementation unless
        // setConfig changes a type again; the implementation's own result code is returned.
        this.configChanged = false;
        return mImpl.startPlay(url);
    }

    public void stopPlay(boolean clearLastFrame) {
        // Does nothing before the first startPlay.
        if (mImpl != null) {
            mImpl.stopPlay(clearLastFrame);
        }
    }
}
