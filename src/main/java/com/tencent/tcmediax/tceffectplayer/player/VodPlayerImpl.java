/*
 * Plays an effect video through a VodPlayer engine and draws its frames with an EffectRender
 * whenever a video mode is set. startPlay checks the url, the engine and the license.
 * startParseConfig then parses the effect config on a ParseConfigThread, or skips parsing in
 * VIDEO_MODE_NONE, and posts a VodStartRunnable to the main thread. Surface readiness and parse
 * completion can arrive in either order, so surfaceReady, startPending and pendingSource are
 * shared between the main thread, the parse thread and the render callbacks, and every start
 * hand-off locks on the player. Engine events pass through onPlayEvent, which updates render and
 * loop state before forwarding each event to the listener.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.render.EffectRender;
import com.tencent.tcmediax.tceffectplayer.render.EffectRenderImpl;
import com.tencent.tcmediax.tceffectplayer.render.SplitHorizontalRender;
import com.tencent.tcmediax.tceffectplayer.file.FileContainer;
import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.config.AnimConfig2;
import com.tencent.tcmediax.tceffectplayer.config.ConfigLoader;
import com.tencent.tcmediax.tceffectplayer.j.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayer;
import com.tencent.tcmediax.tceffectplayer.pluginhost.PluginManager;
import com.tencent.tcmediax.tceffectplayer.utils.Auth;
import com.tencent.tcmediax.utils.Log;
import helper.EffectPlayerHelper;

import java.io.FileNotFoundException;

public class VodPlayerImpl implements IEffectPlayer, VodPlayer.PlayerEngineListener, EffectRender.RenderListener {
    private static final String TAG = "TCEffect.VOD";

    public final VodPlayer playerEngine;
    public final ConfigLoader configParser;
    /**
     * Shared with each render created in onSurfaceTextureAvailable.
     */
    public final PluginManager pluginHolder = new PluginManager(this);
    /**
     * Set by onRenderReady, or directly in onSurfaceTextureAvailable when no new render is needed;
     * cleared by stopPlay(true) and onSurfaceTextureDestroyed.
     */
    public boolean surfaceReady;
    /**
     * Cleared whenever a start runnable is posted and by stopPlay; set only through
     * setPendingStart.
     */
    public boolean startPending;
    public int loopCount = 1;
    /**
     * Passes still to play after the current one; decremented on each loop-complete event (6001).
     */
    public int remainLoopCount = 0;
    public String playUrl;
    public TCEffectConfig config;
    public ITCEffectPlayListener playListener;
    /**
     * Latest parse task; starting a new one cancels this one first.
     */
    public ParseConfigThread parseThread;
    public EffectRender render;
    /**
     * Written by the parse thread and read in onSurfaceTextureAvailable to pick the render type.
     */
    public AnimConfig2 configInfo;
    public TCEffectAnimView animView;
    public SurfaceTexture surfaceTexture;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * File to start once the surface or render becomes ready; set both by the NONE-mode path and
     * by a finished parse.
     */
    public FileContainer pendingSource;
    public TCEffectPlayerConstant.VideoMode videoMode = TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL;

    static {
        // Runs once, when the class is first initialised, before any instance exists.
        System.loadLibrary("TCEffectPlayer");
    }

    public VodPlayerImpl(Context context) {
        Log.d(TAG, this + "SdkVersion:" + TCEffectAnimView.getSdkVersion());
        this.playerEngine = new VodPlayer(context);
        this.playerEngine.setAutoPlay(false);
        this.playerEngine.init();
        this.configParser = new ConfigLoader(this);
    }

    private void reportInitFailed() {
        // Only reached through a main-thread post from startPlay, so the listener is called on the
        // main thread.
        final int errCode = -10012;
        final String msg = "[TX_LITEAV_SDK] vodPlayer init failed, You need to add LiteAV SDK to your project";
        if (playListener != null) {
            playListener.onPlayEvent(this, errCode, EffectUtils.makeBundle(msg));
        }
    }

    @Override
    public void seekTo(long timestampMs) {
        // Converts milliseconds to seconds for the engine, e.g. 1500 ms becomes 1.5f.
        playerEngine.seek(timestampMs / 1000.0f);
    }

    @Override
    public boolean isPlaying() {
        return playerEngine.isPlaying();
    }

    @Override
    public void pause() {
        playerEngine.pause();
    }

    @Override
    public void resume() {
        playerEngine.resume();
    }

    @Override
    public void destroy() {
        // Only unregisters this player from the helper; the engine and render are not stopped
        // here.
        EffectPlayerHelper.unregister(this);
    }

    /**
     * Returns the value it stored, so callers can use it inline.
     */
    public static boolean setPendingStart(VodPlayerImpl player, boolean pending) {
        player.startPending = pending;
        return pending;
    }

    @Override
    public void stopPlay(boolean clearLastFrame) {
        Log.i(TAG, this + " stopPlay with clear = " + clearLastFrame);
        // With clearLastFrame, surface readiness is dropped and the engine's surface detached, so
        // a later start waits for a fresh surface; without it the surface stays attached.
        if (clearLastFrame) {
            surfaceReady = false;
        }
        startPending = false;
        // The engine listener is detached so later engine events no longer reach onPlayEvent.
        playerEngine.setListener(null);
        if (clearLastFrame) {
            playerEngine.setSurface(null);
        }
        playerEngine.stop(clearLastFrame);
        // The listener is dropped too; setPlayListener must be called again before the next start,
        // and that call also reattaches the engine listener.
        playListener = null;
        if (render != null) {
            render.stopRender();
            render.releaseRender();
            render = null;
        }
    }

    @Override
    public TCEffectConfig.AnimType getAnimType() {
        return TCEffectConfig.AnimType.MP4;
    }

    @Override
    public void setConfig(TCEffectConfig config) {
        this.config = config;
    }

    @Override
    public void setSpeedRatio(float ratio) {
        // The ratio is applied as the engine's playback rate, so 0.5 plays at half speed.
        playerEngine.setRate(ratio);
    }

    @Override
    public void setPlayListener(final ITCEffectPlayListener playListener) {
        this.playListener = playListener;
        playerEngine.setListener(this);
    }

    @Override
    public void setRenderMode(int mode) {
        playerEngine.setRenderMode(mode);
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
    public int getRenderCount() {
        // Reports 0 while no render exists, e.g. before a surface arrives or after stopPlay.
        return render != null ? render.getFrameCount() : 0;
    }

    @Override
    public void setMixFetchResourceHandler(final IFetchResource fetchHandler) {
        // Without a primary plugin the handler is silently ignored.
        if (pluginHolder != null && pluginHolder.primaryPlugin != null) {
            pluginHolder.primaryPlugin.setMixFetchResourceHandler(fetchHandler);
        }
    }

    @Override
    public void setMixOnResourceClickListener(final OnResourceClickListener onResourceClickListener) {
        if (pluginHolder != null && pluginHolder.primaryPlugin != null) {
            pluginHolder.primaryPlugin.setMixOnResourceClickListener(onResourceClickListener);
        }
    }

    @Override
    public String toString() {
        return "VodPlayerImpl" + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public void setPosition(long position) {
        EffectPlayerHelper.updatePosition(this, position);
    }

    @Override
    public void setSpeed(float speed) {
        playerEngine.setRate(speed);
    }

    @Override
    public void setVolume(int volume) {
        playerEngine.setVolume(volume);
    }

    @Override
    public void setMute(boolean mute) {
        playerEngine.setMuted(mute);
    }

    @Override
    public void setLoopCount(int num) {
        loopCount = num;
        // Maps the count to engine looping plus the extra passes still owed: 1 gives no looping
        // and 0 remaining, 3 gives looping and 2 remaining, and 0 or any negative count gives
        // looping and 0x7FFFFFFE remaining, which in practice means endless looping.
        boolean vodLoop = loopCount == 1 ? false : true;
        playerEngine.setLooping(vodLoop);
        remainLoopCount = loopCount <= 0 ? 0x7FFFFFFE : loopCount - 1;
        Log.d(TAG, this + " setLoopCount loopCount:" + loopCount + ", setVodLoop:" + vodLoop + ", remainLoopCount:" + remainLoopCount);
    }

    @Override
    public int startPlay(String playUrl) {
        Log.i(TAG, this + "[startPlay] playUrl = " + playUrl);
        int result = 0;
        // A null or empty url is rejected with -10008 before any state changes.
        if (TextUtils.isEmpty(playUrl)) {
            return -10008;
        }

        // Without an engine the call returns -10012 at once, and the listener hears the same code
        // later on the main thread.
        if (playerEngine.livePlayer == null) {
            final String errorMsg = this + "[startPlay] vodPlayer init failed, You need to add LiteAV SDK to your project";
            Log.e(TAG, errorMsg);
            mainHandler.post(() -> reportInitFailed());
            return -10012;
        }

        // License failure returns -10009 synchronously and also posts the same code to the
        // listener.
        if (!Auth.checkLicense()) {
            final String errMsg = "[TX_LITEAV_SDK] License checked failed! tceffect player license required!";
            final String log = this + "[startPlay] License checked failed! tceffect player license required!";
            Log.e(TAG, log);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (playListener != null) {
                        final int errCode = -10009;
                        playListener.onPlayEvent(VodPlayerImpl.this, errCode, EffectUtils.makeBundle(errMsg));
                    }
                }
            });
            return -10009;
        }

        // playUrl is stored only after every check passes.
        this.playUrl = playUrl;

        // Failures here reach the listener directly, as -10006 for a missing file and -20000
        // otherwise, while startPlay still returns 0; a 0 result only means the request passed the
        // checks.
        try {
            FileContainer fileSource = new FileContainer(playUrl);
            startParseConfig(fileSource);
        } catch (FileNotFoundException e) {
            Log.e(TAG, this + "[startPlayByFilePath] FileNotFoundException, error= " + e);
            if (playListener != null) {
                String errorMsg = "[TX_LITEAV_SDK] play failed, error = " + e;
                playListener.onPlayEvent(this, -10006, EffectUtils.makeBundle(errorMsg));
            }
        } catch (Throwable e) {
            Log.e(TAG, this + "[startPlayByFilePath] error= " + Log.getStackTraceString(e));
            if (playListener != null) {
                String errorMsg = "[TX_LITEAV_SDK] play failed error = " + Log.getStackTraceString(e);
                playListener.onPlayEvent(this, -20000, EffectUtils.makeBundle(errorMsg));
            }
        }
        return result;
    }

    public final void startParseConfig(FileContainer fileSource) {
        // VIDEO_MODE_NONE has no config to parse, so the start runnable is posted straight away
        // under the player lock.
        if (videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
            // no config to parse in this mode: start the player directly.
            pendingSource = fileSource;
            synchronized (VodPlayerImpl.this) {
                startPending = false;
                CancelableRunnable runnable = new VodStartRunnable(this, fileSource);
                mainHandler.post(runnable);
            }
            return;
        }

        Log.i(TAG, this + " startPlay start parse-config task cancel last: " + parseThread);
        // Locks on the player so that replacing parseThread cannot interleave with an older thread
        // posting its renderTask, which takes the same lock.
        synchronized (this) {
            if (parseThread != null) { // cancel the last non-finished parse-config task.
                Log.i(TAG, this + " cancel in [" + parseThread.getName() + "] with: " + parseThread.fileSource);
                // The old thread sees this flag at its next checkpoint and stops without posting a
                // start.
                parseThread.cancelled = true;
                if (parseThread.renderTask != null) {
                    Log.i(TAG, this + " cancel runnable[" + parseThread.renderTask.cancelled + "] in [" + parseThread.getName() + "] with: " + parseThread.fileSource);
                    parseThread.renderTask.cancelled = true;
                    // Removes the old start runnable if it is still queued; its cancelled flag
                    // covers the case where it is already running.
                    mainHandler.removeCallbacks(parseThread.renderTask);
                    parseThread.renderTask = null;
                }
            }

            parseThread = new ParseConfigThread(fileSource);
        }
        Log.i(TAG, this + " startPlay start parse-config task for " + fileSource);
        Log.i(TAG, this + " startPlay start parse-config task in  " + parseThread);
        // Started outside the lock, so the new thread can take the player lock when it finishes.
        parseThread.start();
    }

    /**
     * One-shot worker per start request: it parses the config, reports the video size, then posts
     * the start runnable. Cancellation is checked before parsing, after parsing and again under
     * the player lock.
     */
    public class ParseConfigThread extends Thread {
        public volatile boolean cancelled;
        public CancelableRunnable renderTask;
        public FileContainer fileSource;

        public ParseConfigThread(FileContainer fileSource) {
            super();
            String threadName = "ParseConfigThread-" + Integer.toHexString(fileSource.hashCode());
            setName(threadName);
            Log.i(TAG, VodPlayerImpl.this + " create ParseConfigThread:" + this + " with: " + this.fileSource);
            this.fileSource = fileSource;
        }

        @Override
        public void run() {
            super.run();
            Log.i(TAG, VodPlayerImpl.this + " run in [" + getName() + "] with: " + fileSource);
            if (cancelled) {
                Log.i(TAG, VodPlayerImpl.this + " run canceled[1] in [" + getName() + "] with: " + fileSource);
                return;
            }

            // The configParser is shared across requests, so it is reset before each parse.
            configParser.reset();
            int result = configParser.parseConfig(fileSource, true, videoMode, 0);
            if (cancelled) {
                Log.i(TAG, VodPlayerImpl.this + " run canceled[2] in [" + getName() + "] with: " + fileSource);
                return;
            }
            Log.i(TAG, VodPlayerImpl.this + " run in [" + getName()
                    + "] parse config=" + configParser.videoConfig + " ,result=" + result);
            // A parse failure is forwarded to the listener on the main thread, using the parse
            // result itself as the event code.
            if (result != TCEffectPlayerConstant.OK) {
                mainHandler.post(() -> reportParseFailed(result));
                return;
            }
            AnimConfig2 videoConfig = configParser.videoConfig;
            if (videoConfig == null || cancelled) {
                Log.i(TAG, this + " onVideoConfigReady return false and canceled:" + cancelled);
                return;
            }

            // Stored before the start is posted, so a later onSurfaceTextureAvailable can choose
            // the split render.
            configInfo = videoConfig;
            // Event 200001 with the config's width and height is sent from this worker thread, not
            // the main thread.
            if (playListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", videoConfig.width);
                bundle.putInt("EVT_PARAM2", videoConfig.height);
                playListener.onPlayEvent(VodPlayerImpl.this, 200001, bundle);
            }
            // Rechecked under the lock: either a concurrent startParseConfig has already cancelled
            // this thread, or it will find the posted renderTask and remove it.
            synchronized (VodPlayerImpl.this) {
                if (cancelled) {
                    return;
                }
                // Records this file as pendingSource and keeps the posted runnable so a later
                // request can cancel it.
                renderTask = startParseConfigTask(VodPlayerImpl.this, VodPlayerImpl.this.pendingSource = fileSource);
            }
            Log.i(TAG, VodPlayerImpl.this + " parse-config finish go innerStartPlay startInnerPlayerRunnable:" + renderTask);
        }

        private void reportParseFailed(int result) {
            String errorMsg = "[TX_LITEAV_SDK] parse config failed with result = " + result;
            if (playListener != null) {
                playListener.onPlayEvent(VodPlayerImpl.this, result, EffectUtils.makeBundle(errorMsg));
            }
        }
    }

    /**
     * Clears the pending flag and posts a start runnable, all while holding the player's monitor.
     */
    public final synchronized CancelableRunnable startInnerPlayer(FileContainer fileSource) {
        startPending = false;
        CancelableRunnable runnable = new VodStartRunnable(this, fileSource);
        mainHandler.post(runnable);
        return runnable;
    }

    // Same as startInnerPlayer, locking on the given player.
    public static CancelableRunnable startParseConfigTask(VodPlayerImpl parent, FileContainer fileSource) {
        CancelableRunnable runnable;
        synchronized (parent) {
            parent.startPending = false;
            runnable = new VodStartRunnable(parent, fileSource);
            parent.mainHandler.post(runnable);
        }
        return runnable;
    }

    @Override
    public void onPlayEvent(Object source, final int event, Bundle param) {
        // Every event except 2005 is logged.
        if (event != 2005) {
            Log.i(TAG, VodPlayerImpl.this + " [VOD] onPlayEvent event:" + event);
        }

        // Event 2009 carries the video size in EVT_PARAM1/EVT_PARAM2. When the parser reports a
        // size match, the render gets the config again and the listener gets 200003 with the
        // config size; the render is always told the new size.
        if (event == 2009) {
            int w = param.getInt("EVT_PARAM1", 0);
            int h = param.getInt("EVT_PARAM2", 0);
            if (VodPlayerImpl.this.render != null && VodPlayerImpl.this.configParser.matchesSize(w, h)) {
                if (playListener != null && VodPlayerImpl.this.configParser.videoConfig != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("EVT_PARAM1", VodPlayerImpl.this.configParser.videoConfig.width);
                    bundle.putInt("EVT_PARAM2", VodPlayerImpl.this.configParser.videoConfig.height);
                    playListener.onPlayEvent(this, 200003, bundle);
                }
                VodPlayerImpl.this.render.setAnimConfig(VodPlayerImpl.this.configParser.videoConfig);
            }

            if (VodPlayerImpl.this.render != null) {
                render.onVideoSizeChanged(w, h);
            }
        } else if (event == 2006) {
            // On event 2006 the render is stopped unless the config leaves the freeze-frame
            // setting unset.
            if (!EffectUtils.isFreezeFrameUnset(config)) {
                if (render != null) {
                    render.stopRender();
                }
            }
        } else if (event == 6001) {
            if (render != null) {
                render.onLoopCompleted();
            }
            Log.i(TAG, VodPlayerImpl.this + " [VOD] REPORT_INFO_ON_PLAY_EVT_LOOP_ONCE_COMPLETE with loopCount:" + loopCount + "," + "remainLoopCount:" + remainLoopCount);
            // Example with loopCount 3: remaining goes 2 to 1 with looping kept on, then 1 to 0,
            // at which point looping is switched off. At 0 the count is no longer touched.
            if (remainLoopCount > 0) {
                remainLoopCount--;
                boolean vodLoop = remainLoopCount > 0;
                playerEngine.setLooping(vodLoop);
            }
        } else if (event == 2003) {
            // Event 2003 builds an anim info from the config size and the current playback time in
            // milliseconds (2.5 s becomes 2500) and reports it as 200004.
            if (playListener != null) {
                final VodPlayer play = playerEngine;
                if (play != null && VodPlayerImpl.this.configParser.videoConfig != null) {
                    int width = VodPlayerImpl.this.configParser.videoConfig.width;
                    int height = VodPlayerImpl.this.configParser.videoConfig.height;
                    float currentPlaybackTime = play.getCurrentTime();
                    TCEffectAnimInfo.MixInfo mixInfo;
                    mixInfo = VodPlayerImpl.this.pluginHolder.primaryPlugin.getMixInfo();
                    TCEffectAnimInfo info = new TCEffectAnimInfo(1, (long) (currentPlaybackTime * 1000), width, height, mixInfo);
                    playListener.onPlayEvent(VodPlayerImpl.this, 200004, EffectUtils.makeAnimBundle(info));
                    Log.i(TAG, VodPlayerImpl.this + "[VOD] onPlayEvent callback animInfo : " + EffectUtils.animInfoToString(info));
                }
            }
        }
        // The raw engine event is always forwarded last, so any derived event (200003 or 200004)
        // reaches the listener before it.
        if (playListener != null) {
            playListener.onPlayEvent(VodPlayerImpl.this, event, param);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture1, int width, int height) {
        Log.i(TAG, this + " setAvailableSurfaceTexture [" + width + "," + height + "] surfaceTexture:" + surfaceTexture1);
        Log.i(TAG, this + " preparedRender [" + width + "," + height + "] surfaceTexture:" + surfaceTexture1);
        // A new render is needed only in a video mode when there is none yet or it is bound to
        // another texture. This path returns without setting surfaceReady, so readiness comes
        // later through onRenderReady.
        if (videoMode != TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE && (render == null || render.surfaceTexture != surfaceTexture1)) {
            if (render != null) {
                render.releaseRender(); // release the previous render.
            }
            // The split render is chosen only if a config has already been parsed with split
            // enabled in horizontal mode; otherwise the default render is used.
            if (configInfo != null && configInfo.splitEnabled && configInfo.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL) {
                render = new SplitHorizontalRender(surfaceTexture1, width, height, this);
            } else {
                render = new EffectRenderImpl(surfaceTexture1, width, height, this);
            }
            Log.i(TAG, this + " preparedRender new render:" + render);
            render.pluginHolder = pluginHolder;
            this.surfaceTexture = surfaceTexture1;
            return;
        }

        // In VIDEO_MODE_NONE, or when the same texture is delivered again, the surface counts as
        // ready at once and any pending start is resumed.
        surfaceReady = true;
        if (startPending) {
            startInnerPlayer(pendingSource);
        }
        this.surfaceTexture = surfaceTexture1;
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        if (render != null) {
            render.setSurfaceSize(width, height);
        }
    }

    @Override
    public void onSurfaceTextureDestroyed() {
        Log.i(TAG, this + " onSurfaceTextureDestroyed");
        // Losing the texture is treated as a full stop that also clears the last frame.
        surfaceReady = false;
        stopPlay(true);
        surfaceTexture = null;
    }

    @Override
    public void onRenderReady(Surface renderSurface) {
        Log.i(TAG, this + " [onRenderReady] surface:" + renderSurface);
        // Posted so the readiness flag and the resumed start happen on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                surfaceReady = true;
                if (startPending) {
                    // Despite its name, this only posts the start runnable for pendingSource; the
                    // config is not parsed again.
                    startParseConfigTask(VodPlayerImpl.this, pendingSource);
                }
            }
        });
    }

    @Override
    public void setVideoMode(TCEffectPlayerConstant.VideoMode videoMode) {
        this.videoMode = videoMode;
    }

    @Override
    public PluginManager getPluginHolder() {
        return pluginHolder;
    }

    @Override
    public void setAnimView(TCEffectAnimView view) {
        this.animView = view;
    }

}
