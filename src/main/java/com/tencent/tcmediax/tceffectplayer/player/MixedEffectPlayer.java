/*
 * Plays an MP4 effect through one of three backends, a VOD player, a MediaCodec loop player or an
 * AdvMPPlayer, and routes every control call to the first of these that exists. A start request
 * first parses the effect config on a ParseConfigThread, unless the video mode is NONE. The parse
 * result then reaches innerStartPlay, which posts a start task to the main handler. The render
 * surface arrives through onSurfaceTextureAvailable and onRenderReady, and a start that was
 * waiting is resumed there through pendingStart. Events from the VOD engine (onPlayEvent) and from
 * the MC decoder (mcListener) are turned into extra events for the app listener and into renderer
 * updates.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant.VideoMode;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.config.AnimConfig2;
import com.tencent.tcmediax.tceffectplayer.config.ConfigLoader;
import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.file.FileContainer;
import com.tencent.tcmediax.tceffectplayer.mediacodec.AudioPlayer;
import com.tencent.tcmediax.tceffectplayer.mediacodec.DecoderListener;
import com.tencent.tcmediax.tceffectplayer.mediacodec.LoopPlayer;
import com.tencent.tcmediax.tceffectplayer.mediacodec.McDecoder;
import com.tencent.tcmediax.tceffectplayer.mediacodec.McDecoderImpl;
import com.tencent.tcmediax.tceffectplayer.j.AdvMPPlayer;
import com.tencent.tcmediax.tceffectplayer.j.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.pluginhost.PluginManager;
import com.tencent.tcmediax.tceffectplayer.render.EffectRender;
import com.tencent.tcmediax.tceffectplayer.render.EffectRenderImpl;
import com.tencent.tcmediax.tceffectplayer.render.SizeChangeTask;
import com.tencent.tcmediax.tceffectplayer.render.SplitHorizontalRender;
import com.tencent.tcmediax.tceffectplayer.utils.Auth;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayer;
import com.tencent.tcmediax.utils.Log;

import java.io.FileNotFoundException;

import playerhelper.EffectPlayerHelper;

/**
 * Registers itself as the VOD engine listener and as the render listener, so backend events and
 * surface readiness both arrive on this object.
 */
public class MixedEffectPlayer implements IEffectPlayer, VodPlayer.PlayerEngineListener, EffectRender.RenderListener {

    private static final String TAG = "TCEffect.MP.VOD.MC";

    public Context context;
    /**
     * Built in the constructor and never reassigned, so it is the fallback backend whenever
     * vodPlayer and mcPlayer are both null; release() tears down only this backend's MediaPlayer.
     */
    public final AdvMPPlayer mpPlayer;
    /**
     * Set only after prepareRenderer has run, and cleared when the texture is destroyed.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Replaced by prepareRenderer and set to null by stopPlay or by an MC destroy callback; every
     * use checks for null first.
     */
    public EffectRender renderer;

    /**
     * startPlay moves the previous path into lastPlayUrl; innerStartPlay compares the two to reuse
     * an existing VOD or MC backend when the same path is played again.
     */
    public String playUrl;
    public String lastPlayUrl;

    /**
     * The container most recently handed to playback; a start that was waiting for a surface
     * restarts with it.
     */
    public FileContainer fileContainer;

    /**
     * pendingStart marks a start that waits for a surface, and every start path clears it;
     * surfaceAvailable is set once the renderer is ready (or at once in NONE mode) and cleared on
     * destroy or stopPlay(true).
     */
    public boolean pendingStart;
    public boolean surfaceAvailable;

    /**
     * remainLoopCount applies to VOD only: setLoopCount sets it and loop-complete event 6001
     * counts it down; for MC and MP it stays 0.
     */
    public int loopCount = 1;
    public int remainLoopCount = 0;

    /**
     * Any mode other than NONE makes startParseConfig parse the config first; NONE also skips
     * renderer creation in prepareRenderer.
     */
    public VideoMode videoMode = VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL;

    /**
     * config comes from the caller and decides frame clearing on completion; videoConfig holds the
     * last successful parse and picks the renderer class.
     */
    public TCEffectConfig config;
    public AnimConfig2 videoConfig;

    /**
     * Cached so that a repeated call with the same value returns early.
     */
    public int renderMode;

    public int renderRotation;

    public boolean muted;
    /**
     * Stored before dispatch, so it is kept even when the active backend only logs a warning.
     */
    public float rate;

    public ITCEffectPlayListener listener;

    /**
     * Start tasks, parse failures, render-ready handling and most MC decoder callbacks are posted
     * here, so they run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared by every parse thread and also read by the size-change handlers on other threads.
     */
    public final ConfigLoader configParser;
    public TCEffectAnimView animView;
    /**
     * Only the most recent parse thread is kept; startParseConfig cancels it before replacing it.
     */
    public ParseConfigThread parseThread;

    /**
     * Every dispatch method checks vodPlayer, then mcPlayer, then mpPlayer, so a non-null
     * vodPlayer wins even when mcPlayer is also set.
     */
    public VodPlayer vodPlayer;
    public LoopPlayer mcPlayer;
    /**
     * primaryPlugin of this manager supplies mix info for anim-info events and receives the mix
     * resource handlers.
     */
    public final PluginManager pluginHolder = new PluginManager(this);

    public final AdvMPPlayer.Listener mpListener = new PlayerCallback(this);

    /**
     * Nothing plays yet; vodPlayer and mcPlayer stay null until a start task creates them.
     */
    public MixedEffectPlayer(Context context) {
        Log.i(TAG, "create new " + this + " with SdkVersion:" + TCEffectAnimView.getSdkVersion());
        this.context = context;
        configParser = new ConfigLoader(this);
        mpPlayer = new AdvMPPlayer();
    }

    @Override
    public TCEffectConfig.AnimType getAnimType() {
        return TCEffectConfig.AnimType.MP4;
    }

    @Override
    public TCEffectAnimView getAnimView() {
        return animView;
    }

    @Override
    public ConfigLoader getConfigParser() {
        return configParser;
    }

    @Override
    public PluginManager getPluginHost() {
        return pluginHolder;
    }

    @Override
    public int getRenderState() {
        // Reports 0 when no renderer exists, for example after stopPlay.
        return renderer != null ? renderer.getState() : 0;
    }

    @Override
    public void setMixFetchResourceHandler(IFetchResource handler) {
        // With no primary plugin yet, the handler is dropped and nothing stores it for later.
        if(null!=pluginHolder.primaryPlugin){
            pluginHolder.primaryPlugin.setMixFetchResourceHandler(handler);
        }
    }

    @Override
    public void setMixOnResourceClickListener(OnResourceClickListener clickListener) {
        if(null!=pluginHolder.primaryPlugin){
            pluginHolder.primaryPlugin.setMixOnResourceClickListener(clickListener);
        }
    }

    @Override
    public String toString() {
        // Every log line uses this label, and the hex hash tells instances apart.
        return "(MP+MC+VOD)@" + Integer.toHexString(hashCode());
    }

    @Override
    public void setPlayDelay(float delayInSec) {

    }

    @Override
    public void seekTo(long timeMs) {
        if (null != vodPlayer) {
            // Milliseconds become seconds, e.g. 1500 becomes 1.5f; MC and MP only log and keep
            // their position.
            float timeInSec = 1.0f * timeMs / 1000.0f;
            vodPlayer.seek(timeInSec);
        } else if (null != mcPlayer) {
            Log.w("TCEffect.MCPlayer", "seekTo for MCPlayer is NOT support now!");
        } else {
            if (null != mpPlayer) {
                Log.w("TCEffect.AdvMPPlayer", mpPlayer + " seek for AdvMPPlayer is NOT support now!");
            }
        }
    }

    @Override
    public void seekToTime(long milliSecond) {
        EffectPlayerHelper.seekToTime(this, milliSecond);
    }

    /**
     * Sets the flag and returns the same value, so a caller can set and test it in one expression.
     */
    public static boolean setPendingStart(MixedEffectPlayer mixedEffectPlayer, boolean pendingStart) {
        mixedEffectPlayer.pendingStart = pendingStart;
        return pendingStart;
    }

    @Override
    public void setConfig(TCEffectConfig config) {
        this.config = config;
    }

    @Override
    public void setRenderMode(int mode) {
        // The early return means a repeated mode never reaches the backend again; a new mode is
        // stored even when the backend only logs a warning.
        if (renderMode == mode) {
            return;
        }
        renderMode = mode;
        if (null != vodPlayer) {
            vodPlayer.setRenderMode(mode);
        } else if (null != mcPlayer) {
            Log.w("TCEffect.MCPlayer", "setRenderMode for MCPlayer is NOT support now!");
        } else {
            if (null != mpPlayer) {
                Log.w("TCEffect.AdvMPPlayer", mpPlayer + " setRenderRotation for AdvMPPlayer is NOT support now!");
            }
        }
    }

    @Override
    public void setRenderRotation(int rotation) {
        if (this.renderRotation == rotation) {
            return;
        }
        renderRotation = rotation;
        if (null != vodPlayer) {
            vodPlayer.setRenderRotation(renderRotation);
        } else if (null != mcPlayer) {
            Log.w("TCEffect.MCPlayer", "setRenderRotation for MCPlayer is NOT support now!");
        } else {
            if (null != mpPlayer) {
                Log.w("TCEffect.AdvMPPlayer", mpPlayer + " setRenderRotation for AdvMPPlayer is NOT support now!");
            }
        }
    }

    @Override
    public void setRate(float rate) {
        // No equality check here, unlike render mode and rotation, so each call is forwarded to a
        // VOD backend.
        this.rate = rate;
        if (null != vodPlayer) {
            vodPlayer.setRate(rate);
        } else if (null != mcPlayer) {
            Log.w("TCEffect.MCPlayer", "setRate for MCPlayer is NOT support now!");
        } else {
            if (null != mpPlayer) {
                Log.w("TCEffect.AdvMPPlayer", mpPlayer + " setRate for AdvMPPlayer is NOT support now!");
            }
        }
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (null != vodPlayer) {
            vodPlayer.setMute(muted);
        } else if (null != mcPlayer) {
            // MC mute is a flag on the loop player and on its audio player, if one exists.
            mcPlayer.muted = muted;
            AudioPlayer audioPlayer = mcPlayer.audioPlayer;
            if (audioPlayer != null) {
                audioPlayer.muted = muted;
            }
        } else {
            if (null != mpPlayer) {
                mpPlayer.muted = muted;
                MediaPlayer mediaPlayer = mpPlayer.mediaPlayer;
                if (mediaPlayer != null) {
                    // MP mute sets both channels to 0 or 1; with no MediaPlayer yet, only the flag
                    // is set.
                    float volume = muted ? 0 : 1;
                    mediaPlayer.setVolume(volume, volume);
                }
            }
        }
    }

    /**
     * Runs one config parse off the main thread for each startParseConfig call; canceled and
     * playRunnable are volatile because the main thread writes and reads them while this thread
     * runs.
     */
    public class ParseConfigThread extends Thread {
        public FileContainer container;
        public volatile boolean canceled;
        /**
         * The start task this thread posted, kept so that a newer startParseConfig can mark it
         * cancelled and remove it from the main queue.
         */
        public volatile CancelableRunnable playRunnable;

        public ParseConfigThread(FileContainer fc) {
            // Named after the container's hash, which matches the container shown in the log
            // lines.
            setName("ParseConfigThread-" + Integer.toHexString(fc.hashCode()));
            container = fc;
            Log.i(TAG, MixedEffectPlayer.this + " create ParseConfigThread:" + this + " with: " + container);
        }

        @Override
        public void run() {
            super.run();
            Log.i(TAG, MixedEffectPlayer.this + " run in [" + getName() + "] with: " + container);
            // The first check skips the parse altogether when a newer request arrived before this
            // thread ran.
            if (canceled) {
                Log.i(TAG, MixedEffectPlayer.this + " run canceled[1] in [" + getName() + "] with: " + container);
                return;
            }
            // configParser is shared by every parse thread, so each thread parses under its lock,
            // and the canceled checks then discard an older result.
            final int result;
            final AnimConfig2 parsed;
            // reset clears the shared parser before parsing, and the result and config are copied
            // into locals inside the lock, so the steps below use this thread's result even if
            // another thread parses next.
            synchronized (configParser) {
                configParser.reset();
                result = configParser.parseConfig(container, true, videoMode, 0);
                parsed = configParser.config;
            }
            if (canceled) {
                Log.i(TAG, MixedEffectPlayer.this + " run canceled[2] in [" + getName() + "] with: " + container);
                return;
            }
            Log.i(TAG, MixedEffectPlayer.this + " run in [" + getName() + "] parse config=" + configParser.config + " ,result=" + result);
            // A failed parse is reported on the main thread, with the parse result code used as
            // the event id.
            if (result != TCEffectPlayerConstant.OK) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reportParseFailed(result);
                    }
                });
            } else {
                AnimConfig2 parsedConfig = parsed;
                // A null config or a cancel drops the result with only a log; nothing is reported
                // to the listener.
                if (parsedConfig != null && !canceled) {
                    videoConfig = parsedConfig;
                    // Event 200001 with the parsed width and height is delivered on this worker
                    // thread, not on the main thread.
                    if (listener != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("EVT_PARAM1", parsedConfig.width);
                        bundle.putInt("EVT_PARAM2", parsedConfig.height);
                        listener.onPlayEvent(MixedEffectPlayer.this, 200001, bundle);
                    }
                    // fileContainer is set before innerStartPlay so a start resumed later by a
                    // surface callback uses this container.
                    fileContainer = container;
                    CancelableRunnable started = innerStartPlay(fileContainer);
                    playRunnable = started;
                    Log.i(TAG, MixedEffectPlayer.this + " parse-config finish go innerStartPlay startInnerPlayerRunnable:" + playRunnable);
                    // Covers a cancel that lands after the second check but before playRunnable is
                    // stored, when startParseConfig found no task to remove; the thread then
                    // cancels its own task.
                    if (canceled) {
                        started.cancelled = true;
                        mainHandler.removeCallbacks(started);
                    }
                } else {
                    Log.i(TAG, this + " onVideoConfigReady return false and canceled:" + canceled);
                }
            }
        }

        /**
         * Runs on the main thread; it sends the parse result code itself as the event id.
         */
        private void reportParseFailed(final int result) {
            if (MixedEffectPlayer.this.listener != null) {
                String errorInfo = "[MP+MC+VOD] parse config failed with result = " + result;
                Bundle bundle = EffectUtils.makeBundle(errorInfo);
                MixedEffectPlayer.this.listener.onPlayEvent(MixedEffectPlayer.this,result, bundle);
            }
        }
    }


    @Override
    public void stopPlay(boolean clearLastImage) {
        Log.i(TAG, this + " stopPlay with clear = " + clearLastImage);
        // Only a clearing stop marks the surface unavailable; a plain stop keeps it.
        if (clearLastImage) {
            surfaceAvailable = false;
        }
        // Clears a waiting start so that a later surface-ready callback does not start playback
        // after a stop.
        pendingStart = false;
        if (null != vodPlayer) {
            Log.i(TAG, this + " stopPlay with VOD");
            // The listener and surface are detached first, so the backend no longer calls back
            // into this player or draws while it stops.
            vodPlayer.setPlayerListener(null);
            vodPlayer.setSurface(null);
            vodPlayer.stopPlay(clearLastImage);
        } else if (null != mcPlayer) {
            Log.i(TAG, this + " stopPlay with MC");
            mcPlayer.setListener(null);
            mcPlayer.destroy();
        } else {

            Log.i(TAG, this + " stopPlay with MP, already released? : " + mpPlayer.isIdle() + " for :" + mpPlayer);
            // An idle MP backend is left as is; only a non-idle one is detached and stopped.
            if (!mpPlayer.isIdle()) {
                mpPlayer.listener = null;
                mpPlayer.setSurface(null);
                mpPlayer.stop();
                Log.i(TAG, this + " stopPlay with MP finish for :" + mpPlayer);
            }
        }
        // The renderer is released whichever backend was active; the next prepareRenderer builds a
        // new one.
        if (null != renderer) {
            renderer.clearFrame();
            renderer.release();
            renderer = null;
        }
    }


    @Override
    public void setPlayListener(ITCEffectPlayListener listener) {
        this.listener = listener;
        // This object stays the VOD listener and forwards events to the new listener; it is
        // registered again here when a VOD backend already exists.
        if (null != vodPlayer) {
            vodPlayer.setPlayerListener(this);
        }
    }

    @Override
    public int startPlay(String filePath) {
        Log.i(TAG, this + " [startPlay], playUrl = " + filePath);
        // Returns -10008 for an empty path and -10009 for a failed license (also posted as an
        // event); otherwise 0, even when opening the file fails, because those errors reach the
        // listener instead.
        if (TextUtils.isEmpty(filePath)) {
            return -10008;
        }
        if (!Auth.checkLicense()) {
            Log.e(TAG, this + " [startPlay], License checked failed! tceffect player license required!");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    reportLicenseFailed();
                }
            });
            return -10009;
        }
        // Shifting the paths before parsing lets innerStartPlay detect a replay: playing "a" and
        // then "a" again makes both fields equal.
        lastPlayUrl = playUrl;
        playUrl = filePath;
        try {
            FileContainer fc = new FileContainer(filePath);
            startParseConfig(fc);
        } catch (FileNotFoundException e) {
            // A missing file is reported synchronously on the calling thread as event -10006.
            Log.e(TAG, this + " [startPlayByFilePath] FileNotFoundException, error= " + e);
            if (listener != null) {
                String errorInfo = "[MP+MC+VOD] play failed, error = " + e;
                Bundle bundle = EffectUtils.makeBundle(errorInfo);
                listener.onPlayEvent(this, -10006, bundle);
            }
        } catch (Throwable e) {
            Log.e(TAG, this + " [startPlayByFilePath] error= " + Log.getStackTraceString(e));
            if (listener != null) {
                String errorInfo = "[MP+MC+VOD] play failed error = " + Log.getStackTraceString(e);
                Bundle bundle = EffectUtils.makeBundle(errorInfo);
                listener.onPlayEvent(this, -20000, bundle);
            }
        }
        return 0;
    }

    private void reportLicenseFailed() {
        if (listener != null) {
            String errorInfo = "[MP+MC+VOD] License checked failed! tceffect player license required!";
            Bundle bundle = EffectUtils.makeBundle(errorInfo);
            listener.onPlayEvent(this, -10009, bundle);
        }

    }


    @Override
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        // Reset first so MC and MP keep 0; only the VOD branch sets it again.
        remainLoopCount = 0;
        if(this.vodPlayer!=null){
            vodPlayer.setLoop(loopCount!=1);
            // For VOD, loopCount 3 gives setLoop(true) and remainLoopCount 2, and loopCount 1
            // gives setLoop(false) and 0; 0 or less counts as unbounded (Integer.MAX_VALUE - 1).
            remainLoopCount = (loopCount<=0? Integer.MAX_VALUE-1:loopCount-1);
            Log.d(TAG,this + " setLoopCount for VOD loopCount:"+loopCount+", setVodLoop:"+(loopCount!=1)+", remainLoopCount:"+remainLoopCount);
        }else if (this.mcPlayer != null) {
            Log.d(TAG, this + " setLoopCount for MC loopCount:" + loopCount);
            // MC and MP receive loopCount unchanged and do their own counting.
            mcPlayer.setLoopCount(loopCount);
        } else {
            if (null != mpPlayer) {
                Log.d(TAG, this + " setLoopCount for MP loopCount:" + loopCount);
                mpPlayer.setLoopCount(loopCount);
            }
        }
    }

    public final void startParseConfig(FileContainer fc) {
        // NONE mode starts at once without parsing; it neither cancels an earlier parse thread nor
        // keeps the returned start task.
        if (videoMode == VideoMode.VIDEO_MODE_NONE) {
            fileContainer = fc;
            innerStartPlay(fc);
        } else {
            Log.i(TAG, this + " startPlay start parse-config task cancel last: " + parseThread);
            // The older request is marked canceled, and any start task it posted is marked
            // cancelled and removed from the main queue, so it does not run after a newer request.
            if (parseThread != null) {
                Log.i(TAG, this + " cancel in [" + parseThread.getName() + "] startInnerPlayerRunnable:" + parseThread.playRunnable + ", with: " + parseThread.container);
                parseThread.canceled = true;
                if (null != parseThread.playRunnable) {
                    Log.i(TAG, this + " cancel runnable:" + parseThread.playRunnable + " in [" + parseThread.getName() + "] with: " + parseThread.container);
                    parseThread.playRunnable.cancelled = true;
                    mainHandler.removeCallbacks(parseThread.playRunnable);
                    parseThread.playRunnable = null;
                }
            }
            parseThread = new ParseConfigThread(fc);
            Log.i(TAG, this + " startPlay start parse-config task for " + fc);
            Log.i(TAG, this + " startPlay start parse-config task in  " + parseThread);
            // The thread is not joined; its result reaches playback through innerStartPlay and the
            // main handler.
            parseThread.start();
        }
    }

    @Override
    public void resume() {
        Log.i(TAG, this + " resume");
        if (null != vodPlayer) {
            Log.i(TAG, this + " resume VOD");
            vodPlayer.resume();
        } else if (null != mcPlayer) {
            Log.i(TAG, this + " resume MC");
            // MC resume restarts the decoder and the audio player, if present, then sets the
            // playing flag.
            McDecoder decoder = mcPlayer.decoder;
            if (decoder != null) {
                decoder.resume();
            }
            AudioPlayer audioPlayer = mcPlayer.audioPlayer;
            if (audioPlayer != null) {
                audioPlayer.resume();
            }
            mcPlayer.playing = true;
        } else {
            if (null != mpPlayer) {
                Log.i(TAG, this + " resume MP");
                mpPlayer.resume();
            }
        }
    }

    @Override
    public void pause() {
        Log.i(TAG, this + " pause");
        if (null != vodPlayer) {
            Log.i(TAG, this + " pause VOD");
            vodPlayer.pause();
        } else if (null != mcPlayer) {
            Log.i(TAG, this + " pause MC");
            // MC pause sets paused flags directly instead of calling pause methods, and it needs
            // the decoder to be an McDecoderImpl or the cast throws ClassCastException.
            McDecoder decoder = mcPlayer.decoder;
            if (decoder != null) {
                ((McDecoderImpl) decoder).paused = true;
            }
            AudioPlayer audioPlayer = mcPlayer.audioPlayer;
            if (audioPlayer != null) {
                audioPlayer.paused = true;
            }
            mcPlayer.playing = false;
        } else {
            if (null != mpPlayer) {
                Log.i(TAG, this + " pause MP");
                mpPlayer.pause();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        if (null != vodPlayer) {
            return vodPlayer.isPlaying();
        } else if (null != mcPlayer) {
            return mcPlayer.playing;
        } else {
            if (null != mpPlayer) {
                // MP counts as playing only when it is not idle and its playing flag is set.
                return !mpPlayer.isIdle() && mpPlayer.playing;
            }
        }
        return false;
    }

    @Override
    public void release() {
        Log.i(TAG, this + " onDetachedFromWindow :" + mpPlayer);
        mpPlayer.listener = null;
        mpPlayer.setSurface(null);
        Log.i("TCEffect.AdvMPPlayer", mpPlayer + " release mediaPlayer:" + mpPlayer.mediaPlayer);
        mpPlayer.playing = false;
        if (mpPlayer.mediaPlayer != null) {
            Log.i("TCEffect.AdvMPPlayer", mpPlayer + " safeStopAndRelease mediaPlayer:" + mpPlayer.mediaPlayer);
            MediaPlayer mediaPlayer = mpPlayer.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    // The nested try makes release() run even when stop() throws, e.g. the
                    // IllegalStateException MediaPlayer raises in a wrong state; either exception
                    // is logged at debug level, and mediaPlayer is set to null in every case.
                    try {
                        mediaPlayer.stop();
                    } finally {
                        mediaPlayer.release();
                    }
                } catch (Exception e) {
                    Log.d("TCEffect.AdvMPPlayer", mpPlayer + " safeStopAndRelease " + Log.getStackTraceString(e) + " for :" + mpPlayer.mediaPlayer);
                } finally {
                    Log.i("TCEffect.AdvMPPlayer", mpPlayer + " safeStopAndRelease finish for:" + mpPlayer.mediaPlayer);
                    mpPlayer.mediaPlayer = null;
                }
            }
        }
    }

    /**
     * Synchronized because it is called from parse threads and from the main thread; it returns
     * the posted task so the caller can cancel it.
     */
    public final synchronized CancelableRunnable innerStartPlay(FileContainer fc) {
        Log.i(TAG, this + " innerStartPlay fileContainer:" + fc);
        // playUrl is non-null here because startPlay sets it only after rejecting an empty path; a
        // replay reuses the existing VOD or MC backend.
        if (playUrl.equals(lastPlayUrl)) {
            if (null != vodPlayer) {
                Log.i(TAG, this + " innerStartPlay use last VOD directly SurfaceAvailable:" + surfaceAvailable);
                return startVodPlay(fc);
            } else if (null != mcPlayer) {
                Log.i(TAG, this + " innerStartPlay use last MC directly SurfaceAvailable:" + surfaceAvailable);
                return startMcPlay(fc);
            }
            // 其它类型都走到下面重新播放
        }
        // The pending flag is cleared before posting, so a surface callback arriving meanwhile
        // does not post a second start.
        pendingStart = false;
        InnerStartPlayRunnable playRunnable = new InnerStartPlayRunnable(this, fc);
        Log.i(TAG, this + " innerStartPlay post play task!");
        mainHandler.post(playRunnable);
        return playRunnable;
    }

    /**
     * Posts a start task for the existing VOD backend and returns it so it can be cancelled.
     */
    public final synchronized CancelableRunnable startVodPlay(FileContainer fc) {
        Log.i(TAG, this + " [VOD] innerStartPlayForVOD fileContainer:" + fc);
        pendingStart = false;
        VodStartTask taskRunnable = new VodStartTask(this, fc);
        mainHandler.post(taskRunnable);
        return taskRunnable;
    }

    /**
     * Posts a start task for the existing MC backend and returns it so it can be cancelled.
     */
    public final synchronized CancelableRunnable startMcPlay(FileContainer fc) {
        Log.i(TAG, this + " [MC] innerStartPlayForMC fileContainer:" + fc);
        pendingStart = false;
        McStartTask task = new McStartTask(this, fc);
        mainHandler.post(task);
        return task;
    }

    @Override
    public void onPlayEvent(Object player, int evtID, Bundle param) {
        // Every event except 2005 is logged.
        if (evtID != 2005) {
            Log.i(TAG, this + " [VOD] onPlayEvent event:" + evtID);
        }
        if (evtID == 2009) {
            // Event 2009 carries the new width and height in EVT_PARAM1 and EVT_PARAM2, both 0
            // when missing.
            int width = param.getInt("EVT_PARAM1", 0);
            int height = param.getInt("EVT_PARAM2", 0);
            // Only with a renderer and a size that updateVideoSize accepts does this emit 200003
            // with the config size and push the config to the renderer; the renderer's video size
            // is updated in any case.
            if (renderer != null && configParser.updateVideoSize(width, height)) {
                if (listener != null && configParser.config != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("EVT_PARAM1", configParser.config.width);
                    bundle.putInt("EVT_PARAM2", configParser.config.height);
                    listener.onPlayEvent(this, 200003, bundle);
                }
                renderer.updateConfig(configParser.config);
            }
            if (renderer != null) {
                renderer.updateVideoSize(width, height);
            }
        } else if (evtID == 2006) {
            // The last frame is cleared only when EffectUtils.isFreezeFrameUnset(config) returns
            // false.
            if (!EffectUtils.isFreezeFrameUnset(config)) {
                if (null != renderer) {
                    renderer.clearFrame();
                }
            }
        } else if (evtID == 6001) {
            if (null != renderer) {
                renderer.resetLoop();
            }
            Log.i(TAG, this + " [VOD] REPORT_INFO_ON_PLAY_EVT_LOOP_ONCE_COMPLETE with loopCount:" + loopCount + ",remainLoopCount:" + remainLoopCount);
            // With loopCount 3, remainLoopCount starts at 2: the first 6001 leaves 1 and keeps
            // looping, and the second leaves 0 and turns looping off, so the video plays three
            // times.
            if(remainLoopCount>0){
                vodPlayer.setLoop(--remainLoopCount>0);
            }
        } else if (evtID == 2003) {
            if (null != listener) {
                if (null != vodPlayer) {
                    AnimConfig2 config = configParser.config;
                    if (config != null) {
                        int width = config.width;
                        int height = config.height;
                        // Seconds become milliseconds, e.g. 0.25 becomes 250.
                        long curDrawMs = (long) (1000 * vodPlayer.getCurrentPlaybackTime());
                        TCEffectAnimInfo.MixInfo mixInfo = pluginHolder.primaryPlugin.getMixInfo();
                        TCEffectAnimInfo animInfo = new TCEffectAnimInfo(1, curDrawMs, width, height, mixInfo);
                        Log.i(TAG, this + " [VOD] onPlayEvent callback animInfo : " + EffectUtils.animInfoToString(animInfo));
                        // Event 200004 with the anim info is sent before the original 2003 is
                        // forwarded below.
                        listener.onPlayEvent(MixedEffectPlayer.this, 200004, EffectUtils.makeAnimBundle(animInfo));
                    }
                }
            }

        } else if (evtID < 0) {
            // A negative event stops the VOD backend and drops it, so the next dispatch falls
            // through to mcPlayer or mpPlayer.
            Log.i(TAG, this + " [VOD] onPlayEvent destroy VOD");
            vodPlayer.stopPlay(true);
            vodPlayer = null;
        }
        // Every event, handled above or not, is forwarded unchanged once the internal handling is
        // done.
        if (null != listener) {
            listener.onPlayEvent(this,evtID, param);
        }
    }

    @Override
    public void onSurfaceTextureDestroyed() {
        Log.i(TAG, this + " onSurfaceTextureDestroyed");
        // A destroyed texture means a full stop with the image cleared, so the renderer is
        // released along with it.
        surfaceAvailable = false;
        this.stopPlay(true);
        surfaceTexture = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, this + " setAvailableSurfaceTexture [" + width + "," + height + "] surfaceTexture:" + surface);
        // The renderer is prepared before the field is stored; prepareRenderer compares against
        // the renderer's own texture.
        prepareRenderer(surface, width, height);
        surfaceTexture = surface;
    }

    private void prepareRenderer(SurfaceTexture surfaceTexture, int width, int height) {
        Log.i(TAG, this + " preparedRender [" + width + "," + height + "] surfaceTexture:" + surfaceTexture);
        // No new renderer is built in NONE mode or for the same texture, so availability is
        // immediate and a waiting start resumes here; otherwise availability waits for
        // onRenderReady.
        if (videoMode == VideoMode.VIDEO_MODE_NONE || (null != renderer && renderer.surfaceTexture == surfaceTexture)) {
            surfaceAvailable = true;
            if (pendingStart) {
                innerStartPlay(fileContainer);
            }
            return;
        }
        if (renderer != null) {
            renderer.release();
        }
        // SplitHorizontalRender is chosen only when the parsed config declares split-horizontal
        // mode; EffectRenderImpl is used otherwise, including before any config has been parsed.
        if (null != videoConfig && videoConfig.hasVideoMode && videoConfig.videoMode == VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL) {
            renderer = new SplitHorizontalRender(surfaceTexture, width, height, this);
        } else {
            renderer = new EffectRenderImpl(surfaceTexture, width, height, this);
        }
        Log.i(TAG, this + " preparedRender new render:" + renderer);
        // The plugin host is attached after construction.
        renderer.pluginHost = pluginHolder;
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        if (renderer != null) {
            renderer.updateSurfaceSize(width, height);
        }
    }

    @Override
    public void setVideoMode(VideoMode mode) {
        this.videoMode = mode;
    }

    @Override
    public void setAnimView(TCEffectAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onRenderReady(Surface surface) {
        Log.i(TAG, this + " [onRenderReady] surface:" + surface);
        // Posting moves the availability flag and the waiting start onto the main thread, like the
        // other start tasks.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSurfaceReady();
            }
        });
    }

    private void onSurfaceReady() {
        surfaceAvailable = true;
        if (pendingStart) {
            innerStartPlay(fileContainer);
        }
    }

    /**
     * Receives callbacks from the MC decoder; most of them post their work to the main handler,
     * but frame clearing, destroying a failed player and renderer config updates run on the
     * calling thread.
     */
    public final DecoderListener mcListener = new DecoderListener() {
        private void notifyVideoStart() {
            if (listener != null && mcPlayer!=null) {
                AnimConfig2 config = configParser.config;
                if (config != null) {
                    int width = config.width;
                    int height = config.height;
                    McDecoder decoder = mcPlayer.decoder;
                    // The position is clamped at 0 (e.g. -1 becomes 0), and it is 0 when there is
                    // no decoder.
                    long duration = decoder != null ? Math.max(0, decoder.currentPositionMs) : 0;
                    TCEffectAnimInfo.MixInfo mixInfo = pluginHolder.primaryPlugin.getMixInfo();
                    TCEffectAnimInfo animInfo = new TCEffectAnimInfo(1, duration, width, height,mixInfo);
                    Log.i(TAG, MixedEffectPlayer.this + " [MC] MCListener onVideoStart callback animInfo : " + EffectUtils.animInfoToString(animInfo));
                    listener.onPlayEvent(MixedEffectPlayer.this, 200004, EffectUtils.makeAnimBundle(animInfo));
                }
            }
            // 2003 is sent whenever a listener is set, even when the anim-info event above was
            // skipped.
            if(listener!=null){
                listener.onPlayEvent(MixedEffectPlayer.this, 2003, null);
            }
        }

        private void notifyLoopStart() {
            if (null != renderer) {
                renderer.resetLoop();
            }
        }

        private void notifyVideoComplete() {
            if (listener != null) {
                listener.onPlayEvent(MixedEffectPlayer.this, 2006, null);
            }
        }

        private void releaseRender() {
            if (renderer != null) {
                renderer.clearFrame();
                renderer.release();
                renderer = null;
            }
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, MixedEffectPlayer.this + " [MC] MCListener onVideoStart");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyVideoStart();
                }
            });
        }

        @Override
        public void onLoopStart() {
            Log.i(TAG, MixedEffectPlayer.this + " [MC] MCListener onLoopStart");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyLoopStart();
                }
            });
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, MixedEffectPlayer.this + " [MC] MCListener onVideoComplete");
            // The frame is cleared on the calling thread before the completion event is posted.
            if (!EffectUtils.isFreezeFrameUnset(config)) {
                if (null != renderer) {
                    renderer.clearFrame();
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyVideoComplete();
                }
            });
        }

        @Override
        public void onVideoDestroy() {
            Log.i(TAG, MixedEffectPlayer.this + " [MC] MCListener onVideoDestroy");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    releaseRender();
                }
            });
        }

        @Override
        public void onFailed(final int errorType, final String errorMessage) {
            Log.i(TAG, MixedEffectPlayer.this + " [MC] MCListener onFailed : "+errorType+" , "+errorMessage);
            Log.i(TAG, MixedEffectPlayer.this + " [MC] MCListener destroy MCPlayer");
            // The failed player is destroyed and dropped at once, so later dispatch falls back to
            // mpPlayer; the error reaches the listener as -10011.
            if (mcPlayer != null) {
                mcPlayer.destroy();
                mcPlayer = null;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyFailed(errorType, errorMessage);
                }
            });
        }

        private void notifyFailed(final int errorType, final String errorMessage) {
            if (listener != null) {
                String errorInfo = "[MP+MC+VOD] errorType: " + errorType + ", errorMsg:" + errorMessage;
                Bundle bundle = EffectUtils.makeBundle(errorInfo);
                listener.onPlayEvent(MixedEffectPlayer.this, -10011, bundle);
            }
        }

        @Override
        public void onVideoSizeChange(int width, int height) {
            Log.i(TAG, MixedEffectPlayer.this + " [MC] MCListener onVideoSizeChange : [" + width + "," + height + "]");
            // The renderer is read once so this whole call works on one renderer, even if the
            // field is replaced meanwhile.
            final EffectRender currentRenderer = renderer;
            if (currentRenderer != null && configParser.updateVideoSize(width, height)) {
                if (listener != null && configParser.config != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("EVT_PARAM1", configParser.config.width);
                    bundle.putInt("EVT_PARAM2", configParser.config.height);
                    // Only the listener notification is posted to the main thread; the config
                    // update below runs on the calling thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifySizeChanged(bundle);
                        }
                    });
                }
                currentRenderer.updateConfig(configParser.config);
            }
            if (currentRenderer != null) {
                // The renderer's own size change runs on the renderer's handler through
                // SizeChangeTask.
                currentRenderer.handler.post(new SizeChangeTask(currentRenderer, width, height));
            }
        }

        private void notifySizeChanged(Bundle bundle) {
            // The listener was checked for null before this was posted, not when it runs.
            listener.onPlayEvent(MixedEffectPlayer.this, 200003, bundle);
        }
    };
}
