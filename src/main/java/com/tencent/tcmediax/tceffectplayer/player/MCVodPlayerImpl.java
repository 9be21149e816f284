/*
 * Plays an effect animation file on a render surface through one of two engines: a pair made of an
 * McDecoder and an AudioPlayer by default, or a VodPlayer that takes over when the decoders report
 * an error and VodPlayer.isAvailable() is true. startPlay checks the URL and license, rebuilds the
 * decoders, then parses the animation config on a ParseConfigThread before a play task is posted
 * to the main thread. onSurfaceAvailable builds the EffectRender that frames are drawn into, and
 * decoder and VodPlayer callbacks are turned into listener events here. Shared flags such as
 * playing, readyToPlay, paused, playUrl and lastPlayUrl decide which engine a restart uses.
 * stopPlay clears the listener, so setPlayListener has to be called again before the next play if
 * events are wanted.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.animconfig.AnimConfig2;
import com.tencent.tcmediax.tceffectplayer.animconfig.ConfigLoader;
import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.decoder.AudioPlayer;
import com.tencent.tcmediax.tceffectplayer.decoder.DecoderListener;
import com.tencent.tcmediax.tceffectplayer.decoder.McDecoder;
import com.tencent.tcmediax.tceffectplayer.decoder.McDecoderImpl;
import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.file.FileContainer;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;
import com.tencent.tcmediax.tceffectplayer.pluginhost.PluginManager;
import com.tencent.tcmediax.tceffectplayer.render.EffectRender;
import com.tencent.tcmediax.tceffectplayer.render.EffectRenderImpl;
import com.tencent.tcmediax.tceffectplayer.render.SplitHorizontalRender;
import com.tencent.tcmediax.tceffectplayer.j.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.utils.Auth;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayer;
import com.tencent.tcmediax.utils.Log;

import defaults.PlayerDefaults;

import java.io.FileNotFoundException;

public class MCVodPlayerImpl implements IEffectPlayer, VodPlayer.PlayerEngineListener, EffectRender.RenderListener {
    private static final String TAG = "TCEffect.MC.VOD";

    /**
     * Plugin host handed to every renderer this player builds; its mixPlugin is read when building
     * anim-info events and when setting the mix handlers.
     */
    public final PluginManager pluginHolder = new PluginManager(this);

    /**
     * Listener events, play tasks and render refreshes are posted here, so they run on the main
     * looper whatever thread raised them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Context context;
    public AudioPlayer vodDecoder;
    public McDecoder mcDecoder;

    public VodPlayer vodPlayer;

    public boolean playing;

    public TCEffectAnimView animView;
    public EffectRender renderPipeline;

    /**
     * startPlay moves the old value into lastPlayUrl before storing the new one. The VodPlayer is
     * reused only when both are equal and a VodPlayer already exists.
     */
    public String playUrl;
    public String lastPlayUrl;

    public FileContainer fileContainer;

    public AnimConfig2 animInfo;
    public ParseConfigThread parseThread;
    /**
     * Set true by the decoders' onStart callback and by resume, cleared by pause, stopPlay and the
     * decoders' stop, end and unrecoverable error; isPlaying returns it when no VodPlayer exists.
     */
    public boolean paused = false;
    /**
     * innerStartPlay and stopPlay reset this; onSurfaceAvailable and resumePlayback start a play
     * task only while it is true.
     */
    public boolean readyToPlay;
    public ITCEffectPlayListener listener;
    public boolean mirror = false;
    /**
     * Requested play count; zero or negative is turned into an effectively endless count on the
     * VodPlayer path.
     */
    public int loopCount = 1;
    /**
     * Loops still to run on the VodPlayer path, decremented on each 6001 event. For example, a
     * loopCount of 3 gives 2 here.
     */
    public int remainLoopCount = 0;

    public SurfaceTexture surfaceTexture;
    public TCEffectPlayerConstant.VideoMode videoMode = TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL;
    public TCEffectConfig config;
    public int renderRotation;
    public int renderMode;
    public float rate;
    /**
     * Shared by every parse thread; each run resets it first, and size updates from either engine
     * are applied to its config.
     */
    public final ConfigLoader configLoader;


    /**
     * Parses the config off the main thread and then queues the play task. startPlay cancels an
     * older thread through canceled and playTask, so a stale parse never starts playback for an
     * earlier URL.
     */
    public class ParseConfigThread extends Thread {
        public CancelableRunnable playTask;
        public boolean canceled;
        public FileContainer container;
        public ParseConfigThread(FileContainer fc) {
            super();
            setName("ParseConfigThread-" + Integer.toHexString(fc.hashCode()));
            Log.i(TAG, MCVodPlayerImpl.this + " create ParseConfigThread:" + MCVodPlayerImpl.ParseConfigThread.this + " with: " + container);
            container = fc;
        }

        /**
         * The cancel flag is checked before the parse, after it, and together with the parsed
         * result, because startPlay may cancel the thread at any of those moments while a slow
         * parse runs.
         */
        public void run() {
            super.run();
            Log.i(TAG, MCVodPlayerImpl.this + " run in [" + getName() + "]" + " with: " + container);

            if (canceled) {
                Log.i(TAG, MCVodPlayerImpl.this + " run canceled[1] in [" + getName() + "]" + " with: " + container);
                return;
            }

            configLoader.reset();
            int result = configLoader.parseConfig(container, true, videoMode, 0);
            if (canceled) {
                Log.i(TAG, MCVodPlayerImpl.this + " run canceled[2] in [" + getName() + "]" + " with: " + container);
                return;
            }

            Log.i(TAG, MCVodPlayerImpl.this + " run in [" + getName() + "] parse config=" + configLoader.config + " ,result=" + result);
            // Any non-OK result is reported to the listener with the result code itself as the
            // event, and playback does not start.
            if (result != TCEffectPlayerConstant.OK) {
                mainHandler.post(() -> reportParseFailure(result));
                return;
            }

            AnimConfig2 parsed = configLoader.config;
            if (parsed == null || canceled) {
                Log.i(TAG, ParseConfigThread.this + " onVideoConfigReady return false and canceled:" + canceled);
                return;
            }
            // Shared with onSurfaceAvailable, which reads layoutEnabled and videoMode from it to
            // pick the renderer type.
            animInfo = parsed;
            // Reported on the main thread, like the failure, where stopPlay clears the listener.
            mainHandler.post(() -> {
                if (listener != null) {
                    Bundle b = new Bundle();
                    b.putInt("EVT_PARAM1", parsed.width);
                    b.putInt("EVT_PARAM2", parsed.height);
                    listener.onPlayEvent(MCVodPlayerImpl.this, 200001, b);
                }
            });
            // Stores the container for later restarts from the surface callbacks. It also keeps
            // the posted task so a newer startPlay can mark it canceled and remove it from
            // mainHandler before it runs.
            playTask = innerStartPlay(fileContainer = container, playUrl.equals(lastPlayUrl) && vodPlayer != null);
        }

        private void reportParseFailure(int result) {
            if (listener != null) {
                String errMsg = "[TC_MCODEC+TX_LITEAV_SDK]" + " parse config failed with result = " + result;
                listener.onPlayEvent(MCVodPlayerImpl.this, result, EffectUtils.makeBundle(errMsg));
            }
        }
    }

    public MCVodPlayerImpl(Context context) {
        this.context = context;
        Log.d(TAG, "SdkVersion:" + TCEffectAnimView.getSdkVersion());

        configLoader = new ConfigLoader(this);
    }

    @Override
    public void setVideoMode(TCEffectPlayerConstant.VideoMode videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * With a VodPlayer the answer comes from it; otherwise it is the paused flag, which the
     * decoder start and resume set.
     */
    @Override
    public boolean isPlaying() {
        if (vodPlayer != null) {
            return vodPlayer.isPlaying();
        }

        return paused;
    }

    @Override
    public void setAnimView(TCEffectAnimView animView) {
        this.animView = animView;
    }

    @Override
    public TCEffectAnimView getAnimView() {
        return animView;
    }

    /**
     * The VodPlayer path returns early, so the decoder pair and the flag are touched only when no
     * VodPlayer exists.
     */
    @Override
    public void pause() {
        if (vodPlayer != null) {
            vodPlayer.pause();
            return;
        }

        if (mcDecoder != null) {
            mcDecoder.pause();
        }

        if (vodDecoder != null) {
            vodDecoder.pause();
        }
        // The flag reads as playing: the decoders' start sets it, and pause clears it.
        paused = false;
    }

    /**
     * The decoders are not resumed directly. Their resumeRequested flags are raised and left for
     * the decoders to act on.
     */
    @Override
    public void resume() {
        if (vodPlayer != null) {
            vodPlayer.resume();
            return;
        }

        if (mcDecoder != null) {
            ((McDecoderImpl)mcDecoder).resumeRequested = true;
        }

        if (vodDecoder != null) {
            vodDecoder.resumeRequested = true;

        }
        paused = true;
    }

    /**
     * Release is delegated entirely to PlayerDefaults.
     */
    @Override
    public void release() {
        PlayerDefaults.release(this);
    }

    @Override
    public PluginManager getPluginHolder() {
        return pluginHolder;
    }

    @Override
    public TCEffectConfig.AnimType getAnimType() {
        return TCEffectConfig.AnimType.MP4;
    }

    /**
     * Runs stopPlay(true) first, which detaches listeners and the renderer, then releases the
     * decoders. A running decoder is asked to release once it stops; an idle one is released at
     * once.
     */
    @Override
    public void stop() {
        playing = false;
        stopPlay(true);
        surfaceTexture = null;
        if (mcDecoder != null) {
            if (((McDecoderImpl)mcDecoder).running) {
                ((McDecoderImpl)mcDecoder).releaseRequested = true;
                ((McDecoderImpl)mcDecoder).stop();
            } else {
                ((McDecoderImpl)mcDecoder).release();
            }
        }

        if (vodDecoder != null) {
            if (vodDecoder.running) {
                vodDecoder.releaseRequested = true;
                // The AudioPlayer gets flags only, so a running audio loop ends and releases on
                // its own.
                vodDecoder.stopRequested = true;
            } else {
                vodDecoder.release();
            }
        }
    }

    @Override
    public void seekTo(long timeMs) {
        if (vodPlayer != null) {
            // The VodPlayer seek takes seconds, so 2500 ms becomes 2.5.
            vodPlayer.seek(timeMs / 1000.0f);
        } else {
            Log.w(TAG, "seek for TC_MCODEC is NOT support now!");
        }
    }

    @Override
    public void setStartPosition(long positionMs) {
        PlayerDefaults.setStartPosition(this, positionMs);
    }

    /**
     * The value is stored even without a VodPlayer, so a later VodPlayer fallback picks it up;
     * only a change is forwarded.
     */
    @Override
    public void setRenderRotation(int rotation) {
        if (renderRotation != rotation) {
            renderRotation = rotation;
            if (vodPlayer != null) {
                vodPlayer.setRenderRotation(rotation);
            } else {
                Log.w(TAG, "setRenderRotation for TC_MCODEC is NOT support now!");
            }
        }
    }

    @Override
    public void setConfig(TCEffectConfig config) {
        this.config = config;
    }

    @Override
    public int getCurrentFrame() {
        return renderPipeline != null ? renderPipeline.getCurrentFrame() : 0;
    }

    /**
     * Kept for the VodPlayer fallback and for new AudioPlayers built in startPlay; pushed to
     * whichever engine exists now.
     */
    @Override
    public void setMirror(boolean isMirror) {
        this.mirror = isMirror;
        if (vodPlayer != null) {
            vodPlayer.setMirror(isMirror);
        } else if (vodDecoder != null) {
            vodDecoder.mirror = isMirror;
        }
    }

    @Override
    public void setVolume(float volume) {
    }

    /**
     * Stored for the VodPlayer fallback; the decoder pair cannot change rate.
     */
    @Override
    public void setRate(float rate) {
        this.rate = rate;
        if (vodPlayer != null) {
            vodPlayer.setRate(rate);
        } else {
            Log.w(TAG, "setRate for TC_MCODEC is NOT support now!");
        }
    }

    @Override
    public void setRenderMode(int mode) {
        if (renderMode != mode) {
            renderMode = mode;
            if (vodPlayer != null) {
                vodPlayer.setRenderMode(mode);
            } else {
                Log.w(TAG, "setRenderMode for TC_MCODEC is NOT support now!");
            }
        }
    }

    /**
     * On the VodPlayer path, looping is switched on for any count other than 1, and the 6001
     * handler counts the loops down. For example, 1 gives setLoop(false) and 0 remaining; -1 gives
     * Integer.MAX_VALUE - 1. The decoders take the raw count instead.
     */
    @Override
    public void setLoopCount(int count) {
        loopCount = count;
        remainLoopCount = 0;
        if (vodPlayer != null) {
            boolean setVodLoop = (count != 1);
            vodPlayer.setLoop(setVodLoop);
            remainLoopCount = (loopCount <= 0) ? Integer.MAX_VALUE - 1 : loopCount - 1;
            Log.d(TAG, this + " setLoopCount for VOD loopCount:" + count
                    + ", setVodLoop:" + setVodLoop
                    + ", remainLoopCount:" + remainLoopCount);
        } else {
            Log.d(TAG, this + " setLoopCount for MC loopCount:" + count);
            if (mcDecoder != null) {
                mcDecoder.setLoopCount(count);
            }
            if (vodDecoder != null) {
                vodDecoder.setLoopCount(count);
            }
        }
    }

    /**
     * stopPlay detaches this object from the VodPlayer, so setting a listener registers it again
     * for VodPlayer events.
     */
    @Override
    public void setPlayListener(ITCEffectPlayListener l) {
        listener = l;
        if (vodPlayer != null) {
            vodPlayer.setPlayerListener(this);
        }
    }

    @Override
    public ConfigLoader getConfigLoader() {
        return configLoader;
    }

    /**
     * Ignored when no mix plugin is loaded; the same holds for the click listener below.
     */
    @Override
    public void setMixFetchResourceHandler(IFetchResource handler) {
        IAlphaAnimPlugin mixPlugin = pluginHolder.mixPlugin;
        if (mixPlugin != null) {
            mixPlugin.setMixFetchResourceHandler(handler);
        }
    }

    @Override
    public void setMixOnResourceClickListener(OnResourceClickListener listener) {
        IAlphaAnimPlugin mixPlugin = pluginHolder.mixPlugin;
        if (mixPlugin != null) {
            mixPlugin.setMixOnResourceClickListener(listener);
        }
    }

    /**
     * Returns -10008 for an empty URL and -10009 for a failed license; the license failure is also
     * posted to the listener. Otherwise it returns 0 even when opening the file fails, because
     * those failures reach the listener only, as -10006 for a missing file and -20000 for anything
     * else.
     */
    @Override
    public int startPlay(String playUrl) {
        Log.i(TAG, "[startPlay], playUrl = " + playUrl);
        if (TextUtils.isEmpty(playUrl)) {
            return -10008;
        }

        if (!Auth.checkLicense()) {
            Log.e(TAG, "[startPlay], License checked failed! tceffect player license required!");

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        String errMsg = "[TC_MCODEC+TX_LITEAV_SDK]"+" License checked failed! tceffect player license required!";
                        listener.onPlayEvent(MCVodPlayerImpl.this,
                                -10009,
                                EffectUtils.makeBundle(errMsg));
                    }
                }
            });
            return -10009;
        }

        // Must happen before startPlay(FileContainer), which compares the two URLs to choose
        // between the decoders and the VodPlayer.
        lastPlayUrl = this.playUrl;
        this.playUrl = playUrl;
        try {
            FileContainer fileContainer = new FileContainer(playUrl);
            startPlay(fileContainer);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "[startPlayByFilePath] FileNotFoundException, error= " + e);

            if (listener != null) {
                String errMsg = "[TC_MCODEC+TX_LITEAV_SDK] play failed, error = " + e;
                listener.onPlayEvent(this, -10006, EffectUtils.makeBundle(errMsg));
            }
        } catch (Throwable e) {
            Log.e(TAG, "[startPlayByFilePath] error= " + Log.getStackTraceString(e));

            if (listener != null) {
                String errMsg = "[TC_MCODEC+TX_LITEAV_SDK] play failed error = " + Log.getStackTraceString(e);
                listener.onPlayEvent(this, -20000, EffectUtils.makeBundle(errMsg));
            }
        }
        return 0;
    }

    /**
     * clearLastFrame also decides whether the decoder loses its output surface. The listeners are
     * detached before stopping, so callbacks raised during teardown are dropped.
     */
    @Override
    public void stopPlay(boolean clearLastFrame) {
        if (clearLastFrame) {
            playing = false;
        }
        readyToPlay = false;
        if (vodPlayer != null) {
            Log.i(TAG, "stopPlay with VOD");
            vodPlayer.setPlayerListener((VodPlayer.PlayerEngineListener) null);
            vodPlayer.setSurface(null);
            vodPlayer.stopPlay(clearLastFrame);
        } else {
            Log.i(TAG, "stopPlay with MC");
            if (mcDecoder != null) {
                mcDecoder.listener = null;
                if (clearLastFrame) {
                    mcDecoder.surface = null;
                }
                mcDecoder.stop();
            }
            if (vodDecoder != null) {
                vodDecoder.stopRequested = true;
            }
        }

        // Stopping always tears down the renderer, so a new one is built on the next
        // onSurfaceAvailable with a different SurfaceTexture.
        if (renderPipeline != null) {
            renderPipeline.clear();
            renderPipeline.release();
            renderPipeline = null;
        }

        // After this no events reach the caller until setPlayListener is called again.
        listener = null;
        paused = false;
    }

    /**
     * VIDEO_MODE_NONE, or the SurfaceTexture the current renderer already draws into, keeps the
     * renderer and may restart playback. Any other surface replaces the renderer and waits for
     * onRenderReady before playback starts.
     */
    @Override
    public void onSurfaceAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE
                || (renderPipeline != null && renderPipeline.surfaceTexture == surfaceTexture)) {
            // setSurface in same SurfaceTexture
            playing = true;
            if (readyToPlay) {
                innerStartPlay(fileContainer, playUrl.equals(lastPlayUrl) && vodPlayer != null);
            }

            this.surfaceTexture = surfaceTexture;
        } else {
            if (renderPipeline != null) {
                renderPipeline.release();
            }
            // The split-horizontal renderer is used only when the parsed config enables layout and
            // declares that mode; otherwise the general renderer is used.
            if (animInfo != null && animInfo.layoutEnabled
                    && animInfo.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL) {
                renderPipeline = new SplitHorizontalRender(surfaceTexture, width, height, this);
            } else {
                renderPipeline = new EffectRenderImpl(surfaceTexture, width, height, this);
            }
            // Hands the plugins to the new renderer.
            renderPipeline.pluginManager = pluginHolder;
            this.surfaceTexture = surfaceTexture;
        }
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        if (renderPipeline != null) {
            renderPipeline.onSurfaceSizeChanged(width, height);
        }
    }

    /**
     * Called by the renderer once its Surface exists. Playback resumes on the main thread, in step
     * with the other play tasks.
     */
    @Override
    public void onRenderReady(Surface surface) {
        mainHandler.post(() -> resumePlayback());
    }

    @Override
    public String toString() {
        return "MC+VODPlayerImpl@" + Integer.toHexString(hashCode());
    }

    /**
     * Handles VodPlayer events and then forwards every event, 2005 included, to the listener
     * unchanged. Events 200003 and 200004 are sent before the event that caused them.
     */
    @Override
    public void onPlayEvent(Object who, int event, Bundle p) {
        if (event != 2005) {
            Log.i(TAG, "onPlayEvent event:" + event);
        }

        // Event 2009 carries the video width and height. When updateVideoSize reports a change,
        // the new config size goes out as 200003 and into the renderer; the renderer always gets
        // the raw size.
        if (event == 2009) {
            int width = p.getInt("EVT_PARAM1", 0);
            int height = p.getInt("EVT_PARAM2", 0);

            if (renderPipeline != null && configLoader.updateVideoSize(width, height)) {
                if (listener != null && configLoader.config != null) {
                    Bundle b = new Bundle();
                    b.putInt("EVT_PARAM1", configLoader.config.width);
                    b.putInt("EVT_PARAM2", configLoader.config.height);
                    listener.onPlayEvent(this, 200003, b);
                }

                renderPipeline.setConfig(configLoader.config);
            }

            if (renderPipeline != null) {
                renderPipeline.onVideoSizeChanged(width, height);
            }
        } else if (event == 2006) {
            // Unless the freeze-frame setting is unset, the last frame is wiped when playback
            // ends.
            if (!EffectUtils.isFreezeFrameUnset(config)) {
                if (renderPipeline != null) {
                    renderPipeline.clear();
                }
            }
        } else if (event == 6001) {
            // Each finished loop counts down remainLoopCount. With 2 left, the next completion
            // leaves 1 and keeps looping; the one after leaves 0 and turns looping off, so the
            // last pass ends playback.
            if (renderPipeline != null) {
                renderPipeline.refresh();
            }
            Log.i(TAG, this + " [VOD] REPORT_INFO_ON_PLAY_EVT_LOOP_ONCE_COMPLETE " + loopCount
                    + ", remainLoopCount:" + remainLoopCount);

            if (remainLoopCount > 0) {
                remainLoopCount--;
                vodPlayer.setLoop(remainLoopCount > 0);
            }
        } else if (event == 2003
                && listener != null) {
            if (vodPlayer != null) {
                AnimConfig2 config = configLoader.config;
                if (config != null) {
                    int width = config.width;
                    int height = config.height;
                    // The VodPlayer reports seconds and the anim info takes milliseconds, so 1.25
                    // s becomes 1250.
                    float position = vodPlayer.getCurrentPlaybackTime();
                    TCEffectAnimInfo.MixInfo mixInfo = pluginHolder.mixPlugin.getMixInfo();
                    TCEffectAnimInfo animInfo =
                            new TCEffectAnimInfo(1, (long) (position * 1000), width, height, mixInfo);

                    Log.i(TAG, "onPlayEvent callback animInfo : " + EffectUtils.describe(animInfo));

                    listener.onPlayEvent(this, 200004,
                            EffectUtils.toBundle(animInfo));
                }
            }
        }

        if (listener != null) {
            listener.onPlayEvent(this, event, p);
        }
    }

    /**
     * Both old decoders are stopped before new ones are made. The VodPlayer path keeps them unless
     * the URL repeats and a VodPlayer exists. New decoders receive the stored loop count and
     * mirror.
     */
    public final void startPlay(FileContainer fileContainer) {
        if (mcDecoder != null) {
            mcDecoder.stop();
        }

        if (vodDecoder != null) {
            vodDecoder.stopRequested = true;
        }
        boolean useVOD = playUrl.equals(lastPlayUrl) && vodPlayer != null;
        Log.i(TAG, "startPlay useVOD: " + useVOD);
        if (!useVOD) {
            Log.i(TAG, "startPlay can not use VOD,so create AV Decoder");
            mcDecoder = new McDecoderImpl();
            mcDecoder.setLoopCount(loopCount);
            vodDecoder = new AudioPlayer();
            vodDecoder.setLoopCount(loopCount);
            vodDecoder.mirror = mirror;
        }

        // 没有动画元素的话，不需要解析配置
        if (videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
            // Without a config to parse, playback is queued immediately on the calling thread's
            // path.
            this.fileContainer = fileContainer;
            innerStartPlay(fileContainer, useVOD);
            return;
        }

        Log.i(TAG, this + " startPlay start parse-config task cancel last: " + parseThread);

        // The older thread is marked canceled, and any play task it already queued is flagged and
        // removed from mainHandler.
        if (parseThread != null) {
            Log.i(TAG, this + " cancel in [" + parseThread.getName() + "] with: " + parseThread.container);
            parseThread.canceled = true;
            if (parseThread.playTask != null) {
                Log.i(TAG, this + " cancel runnable[" + parseThread.playTask.canceled + "] in ["
                        + parseThread.getName() + "] with: " + parseThread.container);
                CancelableRunnable lastTask = parseThread.playTask;
                lastTask.canceled = true;
                mainHandler.removeCallbacks(lastTask);
                parseThread.playTask = null;
            }
        }

        parseThread = new ParseConfigThread(fileContainer);
        Log.i(TAG, this + " startPlay start parse-config task for " + fileContainer);
        Log.i(TAG, this + " startPlay start parse-config task in  " + parseThread);
        parseThread.start();
    }

    /**
     * Synchronized because the parse thread, the surface callbacks and the error fallback can all
     * call it. The returned task lets startPlay cancel it. readyToPlay is reset before the task is
     * posted.
     */
    public final synchronized CancelableRunnable innerStartPlay(FileContainer fileContainer, boolean useVOD) {
        Log.i(TAG, "innerStartPlay useVod :"+useVOD+", fileContainer:" + fileContainer.filePath);
        if (useVOD) {
            return innerStartPlayForVOD(fileContainer);
        }

        readyToPlay = false;
        McPlayTask task = new McPlayTask(this, fileContainer);
        mainHandler.post(task);
        return task;
    }

    /**
     * Same as the decoder path, but it posts an McVodPlayTask that drives the VodPlayer.
     */
    public final synchronized CancelableRunnable innerStartPlayForVOD(FileContainer fileContainer) {
        Log.i(TAG, "innerStartPlayForVOD fileContainer:" + fileContainer.filePath);
        readyToPlay = false;
        CancelableRunnable task = new McVodPlayTask(this, fileContainer);
        mainHandler.post(task);
        return task;
    }


    /**
     * Receives decoder callbacks and turns them into renderer work and listener events posted to
     * mainHandler. On error it switches the player over to a VodPlayer.
     */
    public final DecoderListener mcListener = new DecoderListener() {
        @Override
        public void onStop() {
            paused = false;
            // Releasing the renderer on the main thread keeps it in order with other posted
            // renderer work.
            mainHandler.post(this::releaseRender);
        }

        @Override
        public void onResume() {
            mainHandler.post(this::refreshRender);
        }

        @Override
        public void onEnd() {
            paused = false;

            // Clears the renderer at once, before the end event is posted, when a freeze-frame
            // setting is present.
            if (!EffectUtils.isFreezeFrameUnset(config)) {
                EffectRender renderPipeline = MCVodPlayerImpl.this.renderPipeline;
                if (renderPipeline != null) {
                    renderPipeline.clear();
                }
            }
            mainHandler.post(this::onPlayEndedEvent);
        }

        @Override
        public void onStart() {
            paused = true;
            mainHandler.post(this::onVideoStartEvent);
        }

        // When VodPlayer is available, both decoders are detached and dropped. A VodPlayer is then
        // built with the stored rotation, render mode, mirror, rate and loop settings, and the
        // same container is replayed through it. Otherwise the error is reported as -10011.
        @Override
        public void onError(int errorType, String errorMsg) {
            Log.i(TAG, "MCListener onError errorType: " + errorType + ", errorMsg:" + errorMsg);
            if (VodPlayer.isAvailable())  {
                // 音画有一路出错时，可以尝试用VodPlayer播放
                Log.i(TAG, "MCListener onError can retry, so retry with VOD with loopCount:"+loopCount);

                if (mcDecoder != null) {
                    mcDecoder.listener = null;
                    mcDecoder.surface = null;
                    mcDecoder.stop();
                    mcDecoder = null;
                }

                if (vodDecoder != null) {
                    vodDecoder.stopRequested = true;
                    vodDecoder = null;
                }

                // Because vodPlayer is now non-null, a later startPlay with the same URL keeps
                // using it rather than the decoders.
                vodPlayer = new VodPlayer(context);
                vodPlayer.setAutoPlay(false);
                vodPlayer.setHardwareDecode(false);
                vodPlayer.prepare();
                vodPlayer.setRenderRotation(renderRotation);
                vodPlayer.setRenderMode(renderMode);
                vodPlayer.setMirror(mirror);
                vodPlayer.setRate(rate);
                vodPlayer.setLoop(loopCount != 1);
                // Same countdown rule as setLoopCount, so 6001 events stop looping after loopCount
                // passes.
                remainLoopCount = (loopCount <= 0) ? Integer.MAX_VALUE - 1 : loopCount - 1;
                innerStartPlayForVOD(fileContainer);
            } else {
                paused = false;

                Log.i(TAG, "MCListener onError can NOT retry, so callback failed!");

                mainHandler.post(() -> reportError(errorType, errorMsg));
            }
        }

        // Same size handling as event 2009, except the 200003 event is posted to mainHandler, and
        // the size change runs on the renderer's own handler as a SizeChangeTask.
        @Override
        public void onSizeChanged(int width, int height) {
            if (renderPipeline != null && configLoader.updateVideoSize(width, height)) {
                if (listener != null && configLoader.config != null) {
                    Bundle b = new Bundle();
                    b.putInt("EVT_PARAM1", configLoader.config.width);
                    b.putInt("EVT_PARAM2", configLoader.config.height);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the listener at run time, so a stopPlay that runs before the
                            // posted event drops it.
                            ITCEffectPlayListener currentListener = listener;
                            if (currentListener != null) {
                                currentListener.onPlayEvent(MCVodPlayerImpl.this, 200003, b);
                            }
                        }
                    });
                }
                renderPipeline.setConfig(configLoader.config);
            }

            if (renderPipeline != null) {
                renderPipeline.handler.post(new EffectRender.SizeChangeTask(renderPipeline, width, height));
            }
        }

        private void onPlayEndedEvent() {
            if (listener != null) {
                listener.onPlayEvent(MCVodPlayerImpl.this, 2006, null);
            }
        }

        private void releaseRender() {
            if (renderPipeline != null) {
                renderPipeline.clear();
                renderPipeline.release();
                renderPipeline = null;
            }
        }

        // Sends 200004 with the decoder position, clamped so a negative position reports 0, then
        // the start event 2003. The 200004 event is skipped when no decoder or config exists.
        private void onVideoStartEvent() {
            if (listener != null) {
                if (mcDecoder != null) {
                    AnimConfig2 config = configLoader.config;
                    if (config != null) {
                        int width = config.width;
                        int height = config.height;
                        long position = Math.max(0, mcDecoder.playPosition);
                        TCEffectAnimInfo.MixInfo mixInfo = pluginHolder.mixPlugin.getMixInfo();
                        TCEffectAnimInfo animInfo =
                                new TCEffectAnimInfo(1, position, width, height, mixInfo);

                        Log.i(TAG, "[MC] MCListener onVideoStart callback animInfo : " + EffectUtils.describe(animInfo));

                        listener.onPlayEvent(MCVodPlayerImpl.this, 200004,
                                EffectUtils.toBundle(animInfo));
                    }
                }
                listener.onPlayEvent(MCVodPlayerImpl.this, 2003, null);
            }
        }

        private void refreshRender() {
            if (renderPipeline != null) {
                renderPipeline.refresh();
            }
        }

        private void reportError(int errorType, String errorMsg) {
            if (listener != null) {
                String detail = "[TC_MCODEC+TX_LITEAV_SDK]" + " errorType: "+errorType+", errorMsg:"+errorMsg;
                listener.onPlayEvent(MCVodPlayerImpl.this, -10011, EffectUtils.makeBundle(detail));
            }
        }
    };

    /**
     * Marks the surface usable and starts the prepared content with the engine that the URL
     * comparison picks.
     */
    private void resumePlayback() {
        playing = true;
        if (readyToPlay) {
            innerStartPlay(fileContainer, playUrl.equals(lastPlayUrl) && vodPlayer != null);
        }
    }
}
