/*
 * Plays a PAG animation file inside the ScalePAGImageView found in a TCEffectAnimView and reports
 * playback events to an ITCEffectPlayListener. startPlay checks the license, calls reset() and
 * records the url, then loads the file on the PlayerExecutor thread and hands it to preparePlay.
 * preparePlay applies image and text replacements from the mix plugin, applies any pending
 * duration or play rate, and binds the file to the view under the same lock reset() takes.
 * playUrl, pagFile and prepared are shared between the caller thread, the executor thread and the
 * view listener, and the url comparison discards loads that a newer start or a stop has
 * superseded. Listener events are posted to a main-looper Handler.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.tencent.libtcpag.PAGComposition;
import com.tencent.libtcpag.PAGFile;
import com.tencent.libtcpag.PAGImage;
import com.tencent.libtcpag.PAGImageView;
import com.tencent.libtcpag.PAGText;
import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectAnimView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.config.MixConfig;
import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;
import com.tencent.tcmediax.tceffectplayer.pluginhost.PluginManager;
import com.tencent.tcmediax.tceffectplayer.resource.MixResourceItem;
import com.tencent.tcmediax.tceffectplayer.utils.Auth;
import com.tencent.tcmediax.tceffectplayer.j.PlayerExecutor;
import com.tencent.tcmediax.tceffectplayer.j.ScalePAGImageView;
import com.tencent.tcmediax.tceffectplayer.j.VideoLayoutHelper;
import com.tencent.tcmediax.utils.Log;
import playerhelper.EffectPlayerHelper;

/**
 * TCMP4 Player implement
 */
public class TepgImpl implements EffectPlayerBase {

    /**
     * Log tag shared by every log call in this class, including those inside the anonymous tasks
     * and the view listener.
     */
    private static final String TAG = "TCEffect.TEPG";

    /**
     * animView add instance
     */
    public ScalePAGImageView view;

    /**
     * listener to notify anim event
     */
    public ITCEffectPlayListener listener;

    /**
     * util handler
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * util pagFile instance
     */
    public PAGFile pagFile;

    /**
     * plugins to intercept
     */
    public final PluginManager pluginManager = new PluginManager(this);

    /**
     * current use mapping
     */
    public MixConfig mapping;

    /**
     * whether need callback about anim event
     */
    public boolean callbackEnabled = true;

    /**
     * flag for user param in setDuration,
     * Long.MIN_VALUE : disabled
     * other values : valid data
     */
    public long pendingDuration = Long.MIN_VALUE;

    /**
     * flag for user param in setPlayRate,
     * -1 disabled
     * >0 valid data
     */
    public float pendingPlayRate = -1f;

    /**
     * player rotation
     */
    public int rotation = 0;

    /***
     * fully play duration in microsec unit
     */
    public long originDuration = 0L;

    /**
     * helper cache play url for current playing
     */
    public String playUrl;

    /**
     * flag that pag state prepared
     */
    public boolean prepared = false;

    /**
     * Holds the caller's scaleType value as given, not the view scale mode that setScaleType
     * derives from it, so repeating the same value returns early.
     */
    public int scaleMode;

    /**
     * Read by startPlay through EffectUtils.isFreezeFrameUnset to decide whether the listener is
     * first told to clear the last frame.
     */
    public TCEffectConfig config;

    /**
     * util task to update view size
     */
    public final Runnable updateSizeTask = new Runnable() {
        @Override
        public void run() {
            // The field is copied to a local first because reset() can set pagFile to null from
            // another thread while this task runs.
            PAGComposition composition = pagFile;
            Log.i(TAG, TepgImpl.this + " updateVSizeTask run with :" + composition);
            // An empty playUrl means reset() has run since the task was posted, so the view is
            // left at its current size.
            if (composition == null || TextUtils.isEmpty(playUrl) || view == null) {
                return;
            }
            Log.i(TAG, TepgImpl.this + " updateVSizeTask run inner with :" + composition);
            ScalePAGImageView imageView = view;
            int width = composition.width();
            int height = composition.height();
            if (width > 0 && height > 0) {
                VideoLayoutHelper layoutHelper = imageView.layoutHelper;
                // requestLayout is only triggered when the file's size differs from what the
                // layout helper already holds; for example, a 720x1280 file against a helper
                // holding 720x1280 changes nothing.
                if (layoutHelper.videoWidth != width || layoutHelper.videoHeight != height) {
                    layoutHelper.videoWidth = width;
                    layoutHelper.videoHeight = height;
                    imageView.requestLayout();
                }
            }
        }
    };

    /**
     * util task to show PAGImageView
     */
    public final Runnable showViewTask = new Runnable() {
        @Override
        public void run() {
            PAGFile composition = pagFile;
            Log.i(TAG, TepgImpl.this + " showPagIVTask run with :" + composition);
            // Same staleness check as updateSizeTask: after reset() the url is empty and the view
            // is not made visible.
            if (composition == null || TextUtils.isEmpty(playUrl)) {
                return;
            }
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Construction only logs; the view, listener and config arrive later through setAnimView,
     * setPlayListener and setConfig.
     */
    public TepgImpl(Context context) {
        Log.i(TAG, "create new " + this + " with SdkVersion:" + TCEffectAnimView.getSdkVersion());
    }

    /**
     * Runs on the main looper because startPlay posts it, so the listener gets this event on the
     * main thread while startPlay has already returned the same code.
     */
    private void reportLicenseError()
    {
        if (this.listener != null)
        {
            this.listener.onPlayEvent(this, -10009, EffectUtils.makeBundle("[TEPG] License checked failed! tceffect player license required!"));
        }
    }

    @Override
    public int startPlay(String playUrl) {

        Log.i(TAG, this + " [startPlay] playUrl:" + playUrl);

        if (!Auth.hasValidLicense())
        {
            Log.e(TAG, this + " [startPlay], License checked failed! tceffect player license required!");
            handler.post(this::reportLicenseError);
            return -10009;
        }

        // Event 1000001 with EVT_PARAM1 false goes out only when isFreezeFrameUnset returns true
        // and a listener is set.
        if (!EffectUtils.isFreezeFrameUnset(config)) {
            Log.i(TAG, this + " [clearLast] no need!");
        } else if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EVT_PARAM1", false);
            listener.onPlayEvent(this, 1000001, bundle);
            Log.i(TAG, this + " [clearLast] clear finish");
        }

        // reset() clears the previous file and url before the new url is stored, so a load still
        // running for an older url fails the path checks in the executor task and in preparePlay.
        reset();

        this.playUrl = playUrl;
        Log.i(TAG, this + " [startPlay] start loadAndPrepare for :" + playUrl);
        // Loading and preparation run on the shared PlayerExecutor thread, so startPlay returns 0
        // before the file has loaded; load failures are reported later through the listener as
        // event -10006.
        PlayerExecutor.Holder.INSTANCE.executor.execute(new Runnable() {
            @Override
            public void run() {

                Log.i(TAG, TepgImpl.this + " [startPlay] loadAndPrepare start run for " + playUrl);
                final PAGFile pagFile = PAGFile.Load(playUrl);

                if (pagFile == null) {
                    Log.e(TAG, TepgImpl.this + " [startPlay], execute pagFile is null!");
                    handler.post(this::notifyFailed);
                    return;
                }

                // a newer startPlay may have replaced the url meanwhile
                if (!pagFile.path().equals(TepgImpl.this.playUrl)) {
                    Log.e(TAG, TepgImpl.this + " [startPlay], execute pagFile not match!");
                    return;
                }

                // Any Throwable from preparePlay, including errors raised by the PAG library, is
                // turned into the same -10006 event as a failed load.
                try {
                    preparePlay(TepgImpl.this, pagFile);
                } catch (Throwable throwable) {
                    Log.e(TAG, TepgImpl.this + " [startPlay], preparePlay failed with exception : " + Log.getStackTraceString(throwable));
                    handler.post(this::notifyFailed);
                }
            }

            // Posted through the main handler in both failure paths, so the listener is called on
            // the main thread.
            private void notifyFailed() {
                if (listener != null) {
                    listener.onPlayEvent(TepgImpl.this, -10006, EffectUtils.makeBundle("[TEPG] bad animation file"));
                }
            }

        });


        return 0;
    }

    /**
     * Runs on the executor thread for a loaded file whose path matched playUrl. It does nothing if
     * no view has been set through setAnimView. It builds a MixConfig for the file and view, and
     * only when the mix plugin supplies a fetch handler does it hand that mapping to the plugin
     * manager and replace images and texts by index. It then applies pending timing, posts the
     * size update, and binds the file to the view under the lock, setting prepared so the first
     * animation update is reported as the start.
     */
    public static void preparePlay(TepgImpl pagHelper, PAGFile pagFile) {

        final ScalePAGImageView view = pagHelper.view;
        if (view == null) {
            Log.e(TAG, pagHelper + " [startPlay-prepare] bad pagImageView");
            return;
        }

        // pagFile and mapping are set before the lock below, so a concurrent reset() can clear
        // them again; the later path check under the lock then stops the bind.
        pagHelper.pagFile = pagFile;
        pagHelper.mapping = new MixConfig(pagFile, view);
        IAlphaAnimPlugin mixPlugin = pagHelper.pluginManager.mixPlugin;
        // Without a mix plugin, or when it returns no fetch handler, the replacement loop is
        // skipped and the file plays with its own images and texts.
        IFetchResource fetcher = mixPlugin == null ? null : mixPlugin.getMixFetchResourceHandler();
        if (fetcher != null) {
            int numData = pagFile.numImages();
            int numTxt = pagFile.numTexts();
            Log.i(TAG, pagHelper + " [startPlay-prepare] TEPG numImages :" + numData);
            Log.i(TAG, pagHelper + "[startPlay-prepare] TEPG numTexts  :" + numTxt);
            pagHelper.pluginManager.dispatchConfigCreate(pagHelper.mapping);
            // The loop reads the mapping's items only after dispatchConfigCreate has been handed
            // that mapping.
            for (MixResourceItem item : pagHelper.mapping.items) {
                String str = item.id;
                // Item ids are parsed as layer indexes; a non-numeric id stays -1 and fails the
                // range checks below, so the item is only logged.
                int idx = -1;
                try {
                    idx = Integer.parseInt(str);
                } catch (Exception ignored) {
                }
                if ("img".equals(item.type)) {
                    // A null or recycled bitmap is skipped before the index check, because
                    // PAGImage.FromBitmap needs a usable bitmap.
                    if ((item.bitmap == null || item.bitmap.isRecycled())) {
                        Log.i(TAG, pagHelper + " [startPlay-prepare] TEPG replaceImage bad bitmap :" + item.bitmap);
                        continue;
                    }
                    // Valid indexes run from 0 to numImages()-1; with 3 images, id "3" is logged
                    // as a bad index and left unreplaced.
                    if (idx >= 0 && idx < numData) {
                        PAGImage replaceImage = PAGImage.FromBitmap(item.bitmap);
                        pagFile.replaceImage(idx, replaceImage);
                        Log.i(TAG, pagHelper + " [startPlay-prepare] TEPG replaceImage success for " + idx);
                    } else {
                        Log.i(TAG, pagHelper + " [startPlay-prepare] TEPG replaceImage bad index :" + idx);
                    }
                } else if ("txt".equals(item.type)) {
                    // A text item needs either plain text or a text config; with both null it is
                    // skipped.
                    if (item.plainText == null && item.textConfig == null) {
                        Log.i(TAG, pagHelper + " [startPlay-prepare] TEPG replaceText bad text : null");
                        continue;
                    }
                    if (idx >= 0 && idx < numTxt) {
                        PAGText textData = pagFile.getTextData(idx);
                        // A textConfig takes precedence over plainText, and only the fields it
                        // sets override the file's existing text data: a null text, empty font
                        // style, colour 0 or alignment -1 each keep the original value.
                        if (item.textConfig != null) {
                            if (item.textConfig.text != null) {
                                textData.text = item.textConfig.text;
                            }
                            if (!TextUtils.isEmpty(item.textConfig.fontStyle)) {
                                textData.fontStyle = item.textConfig.fontStyle;
                            }
                            if (item.textConfig.color != 0) {
                                textData.fillColor = item.textConfig.color;
                            }
                            // Alignment 0 and 2 are copied as justification 0 and 2, and any other
                            // value except -1 becomes 1; for example, alignment 5 gives
                            // justification 1.
                            if (item.textConfig.alignment != -1) {
                                if (item.textConfig.alignment == 0) {
                                    textData.justification = 0;
                                } else if (2 == item.textConfig.alignment) {
                                    textData.justification = 2;
                                } else {
                                    textData.justification = 1;
                                }
                            }
                        } else {
                            textData.text = item.plainText;
                        }
                        pagFile.replaceText(idx, textData);
                        Log.i(TAG, pagHelper + "[startPlay-prepare] TEPG replaceText success for " + idx);
                    } else {
                        Log.i(TAG, pagHelper + " [startPlay-prepare] TEPG replaceText bad index :" + idx);
                    }
                }
            }

        }
        // The file's own duration is recorded before any stretch is applied, so setPlayRate later
        // scales from the unstretched length.
        pagHelper.originDuration = pagFile.duration();
        Log.i(TAG, pagHelper + " [startPlay-prepare] origin:" + pagHelper.originDuration + ", pendingDurationInMilliSec:" + pagHelper.pendingDuration + ", pendingPlayRate:" + pagHelper.pendingPlayRate + ", curPagFile:" + pagHelper.pagFile);
        if (pagHelper.pendingPlayRate > 0 || pagHelper.pendingDuration != Long.MIN_VALUE) {
            final long durationInMicroSec;
            // A pending play rate wins over a pending duration. For example, originDuration
            // 2,000,000 microseconds at rate 2 gives 1,000,000; a pending duration of 1500 ms
            // gives 1,500,000.
            if (pagHelper.pendingPlayRate > 0) {
                durationInMicroSec = (long) (pagHelper.originDuration / pagHelper.pendingPlayRate);
            } else {
                durationInMicroSec = pagHelper.pendingDuration * 1000L;
            }
            // A computed duration of zero or less selects stretch mode 0, any positive value
            // selects mode 1.
            int stretchMode = durationInMicroSec <= 0 ? 0 : 1;
            Log.i(TAG, pagHelper + " [startPlay-prepare] setDuration durationInMicroSec:" + durationInMicroSec + ", stretchMode:" + stretchMode);
            pagFile.setTimeStretchMode(stretchMode);
            pagFile.setDuration(durationInMicroSec);
            // Both pending values are cleared once applied, so a later startPlay does not reuse
            // them.
            pagHelper.pendingDuration = Long.MIN_VALUE;
            pagHelper.pendingPlayRate = -1;
        }

        pagHelper.handler.removeCallbacks(pagHelper.updateSizeTask);
        pagHelper.handler.post(pagHelper.updateSizeTask);
        // The file is bound under the lock that reset() takes, and only while its url is still the
        // current one, so a stop or newer start during the resource fetch keeps it from playing.
        synchronized (pagHelper) {
            if (!pagFile.path().equals(pagHelper.playUrl)) {
                Log.e(TAG, pagHelper + " [startPlay-prepare] pagFile not match!");
                return;
            }
            // Removing before adding keeps the listener registered once when the same view is
            // prepared again.
            pagHelper.view.removeListener(pagHelper.animListener);
            pagHelper.view.addListener(pagHelper.animListener);
            pagHelper.view.setComposition(pagFile);
            pagHelper.view.play();
            pagHelper.handler.removeCallbacks(pagHelper.showViewTask);
            pagHelper.handler.post(pagHelper.showViewTask);
            // Set last, inside the lock, so the listener's start detection only fires for a file
            // that was actually bound.
            pagHelper.prepared = true;
        }
        Log.i(TAG, pagHelper + " [startPlay-prepare] finish curPagFile:" + pagHelper.pagFile);
    }

    @Override
    public void stopPlay(boolean clearLastImage) {
        Log.i(TAG, this + " stopPlay clear:" + clearLastImage);
        // Callbacks are re-enabled in case a pause, resume or loop change left them off.
        this.callbackEnabled = true;
        // reset() runs before the host check, so even when the method returns early below, any
        // load still in flight fails its url check and never binds.
        reset();
        Context context = this.view.getContext();
        Activity activity = null;
        // An Application context skips the host check; any other context is unwrapped through
        // ContextWrapper base contexts until an Activity is found.
        if (!(context instanceof Application)) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            // With no Activity in the chain or a destroyed one, the view is left untouched, and
            // its listener, visibility and plugins are not changed.
            if (activity == null || activity.isDestroyed()) {
                Log.i(TAG, this + " stopPlay do nothing because hostDestroyed");
                return;
            }
        }
        Log.i(TAG, this + " stopPlay do stop action");
        this.view.removeListener(this.animListener);
        this.view.pause();
        // The pending showViewTask is removed before hiding, otherwise an already-posted task
        // could make the view visible again.
        if (clearLastImage) {
            this.handler.removeCallbacks(this.showViewTask);
            this.view.setVisibility(View.INVISIBLE);
        }
        android.util.Log.i("TCEffect.AnimPM", "onDestroy");
        // Every plugin held by the plugin manager gets onDestroy on each completed stop.
        for (IAlphaAnimPlugin plugin : this.pluginManager.plugins) {
            plugin.onDestroy();
        }
    }

    @Override
    public void pause() {
        Log.i(TAG, TepgImpl.this + " pause");
        // callbackEnabled is false only for the duration of the view call, so only updates
        // delivered synchronously inside pause() are ignored.
        this.callbackEnabled = false;
        this.view.pause();
        this.callbackEnabled = true;
    }

    @Override
    public void resume() {
        Log.i(TAG, TepgImpl.this + " resume");
        // As in pause(), this suppresses only updates delivered synchronously inside play(), so a
        // resume is not reported as a new start.
        this.callbackEnabled = false;
        this.view.play();
        this.callbackEnabled = true;
    }

    @Override
    public void seekTo(long duration) {


        final PAGComposition pagFile = this.pagFile;
        final long duringInMS = pagFile == null ? 0 : pagFile.duration();
        // Seeking needs a loaded file with a positive duration; before preparation or after
        // reset() the call does nothing.
        if (duringInMS <= 0) {
            Log.d(TAG, this + "seekTo return milliSec:" + duration + " with composition :" + pagFile);
            return;
        }
        final int numFrames = this.view.numFrames();
        // The millisecond argument is converted to microseconds and mapped proportionally onto
        // frames. For example, 60 frames over 3,000,000 microseconds and a seek to 1500 ms give
        // frame 30.
        int destFrame = (int) (numFrames * (duration * 1000L) / duringInMS);
        // The frame is clamped to the valid range; seeking to 3000 ms in that file computes 60 and
        // lands on frame 59.
        destFrame = Math.max(0, Math.min((numFrames - 1), destFrame));
        this.view.setCurrentFrame(destFrame);
        Log.d(TAG, this + "seekProgress milliSec:" + duration + ", duration:" + duringInMS + ", numFrames:" + numFrames + ", seekFrame:" + destFrame);
    }

    @Override
    public void seekProgress(float progress) {
        final PAGComposition pagFile = this.pagFile;
        final long duringInMS = pagFile == null ? 0 : pagFile.duration();
        if (duringInMS <= 0) {
            Log.d(TAG, this + "seekProgress return progress:" + progress + " with composition :" + pagFile);
            return;
        }
        final int numFrames = this.view.numFrames();
        // progress is first turned into a microsecond position and then into a frame. For example,
        // 0.5 of 3,000,000 gives 1,500,000, which is frame 30 of 60; progress 1.0 computes 60 and
        // is clamped to 59.
        final long destFrame = (long) (duringInMS * progress);
        int seekFrame = (int) ((((long) numFrames) * destFrame) / duringInMS);
        seekFrame = Math.max(0, Math.min((numFrames - 1), seekFrame));
        Log.d(TAG, this + "seekProgress progress:" + progress + ", duration:" + duringInMS + ", numFrames:" + numFrames + ", seekFrame:" + seekFrame);
        this.view.setCurrentFrame(seekFrame);
    }

    @Override
    public boolean isPlaying() {
        return this.view.isPlaying();
    }

    @Override
    public void setDuration(long duration) {

        // A duration set here replaces any pending play rate, so the most recent of setDuration
        // and setPlayRate decides the timing.
        this.pendingPlayRate = -1f;
        this.pendingDuration = duration;
        // The argument is in milliseconds and the PAG file works in microseconds; 1500 becomes
        // 1,500,000.
        final long durInMicSec = 1000 * duration;
        final PAGFile pagFile = this.pagFile;
        Log.d(TAG, this + " setDuration durationInMilliSec:" + duration + ", durInMicSec:" + durInMicSec + ", composition:" + pagFile);
        // Without a loaded file the value stays pending in pendingDuration and preparePlay applies
        // it.
        if (pagFile == null) {
            return;
        }
        // Zero or a negative duration selects stretch mode 0, positive selects mode 1, matching
        // preparePlay.
        int stretchMode = durInMicSec <= 0 ? 0 : 1;
        Log.d(TAG, this + " setDuration do action with stretchMode:" + stretchMode);
        pagFile.setTimeStretchMode(stretchMode);
        pagFile.setDuration(durInMicSec);
        this.pendingDuration = Long.MIN_VALUE;
    }

    @Override
    public void setPlayRate(float playRate) {

        Log.d(TAG, this + " setRate playRate:" + playRate + ", pendingPlayRate:" + this.pendingPlayRate + ", originDur:" + this.originDuration);
        // Zero or negative rates are ignored and leave any pending value unchanged.
        if (playRate <= 0) {
            Log.d(TAG, this + " setRate return with bad param playRate:" + playRate);
            return;
        }
        PAGComposition composition = pagFile;
        if (composition != null && this.originDuration > 0) {
            // With a loaded file the rate is turned into a millisecond duration and applied
            // through setDuration. For example, originDuration 3,000,000 at rate 1.5 gives 2000
            // ms.
            long durationMilliSec = (long) ((this.originDuration / playRate) / 1000);
            this.setDuration(durationMilliSec);
            return;
        }
        Log.d(TAG, this + " setRate return with no composition");
        // Without a loaded file the rate is stored and a pending duration is dropped, so
        // preparePlay uses the rate.
        this.pendingPlayRate = playRate;
        this.pendingDuration = Long.MIN_VALUE;
    }

    @Override
    public void setRotation(int rotation) {
        // Repeating the current rotation does not touch the view.
        if (this.rotation == rotation) {
            return;
        }
        this.rotation = rotation;
        this.view.setVideoRotation(rotation);
    }

    @Override
    public void setConfig(TCEffectConfig config) {
        this.config = config;
    }

    @Override
    public void setScaleType(int scaleType) {
        if (this.scaleMode == scaleType) {
            return;
        }
        TCEffectPlayerConstant.ScaleType newScaleType = null;
        int scaleMode = 0;
        // scaleType 2 maps to FIT_XY with view scale mode 1, 1 to FIT_CENTER with mode 3, and 0 to
        // CENTER_CROP with mode 3; any other value passes a null scale type and mode 0.
        if (scaleType == 2) {
            newScaleType = TCEffectPlayerConstant.ScaleType.FIT_XY;
            scaleMode = 1;
        } else if (scaleType == 1) {
            newScaleType = TCEffectPlayerConstant.ScaleType.FIT_CENTER;
            scaleMode = 3;
        } else if (scaleType == 0) {
            newScaleType = TCEffectPlayerConstant.ScaleType.CENTER_CROP;
            scaleMode = 3;
        }
        this.scaleMode = scaleType;
        this.view.setScaleMode(scaleMode);
        this.view.setScaleType(newScaleType);
    }

    @Override
    public TCEffectConfig.AnimType getAnimType() {
        return TCEffectConfig.AnimType.TCMP4;
    }

    @Override
    public void setAnimView(TCEffectAnimView animView) {

        // If the current view already belongs to this anim view, the child search is skipped.
        if (this.view != null && this.view.getParent() == animView) {
            return;
        }
        // Only the first ScalePAGImageView child is used.
        for (int i = 0; i < animView.getChildCount(); i++) {
            final View child = animView.getChildAt(i);
            if (child instanceof ScalePAGImageView) {
                this.view = (ScalePAGImageView) child;
                break;
            }
        }
        if (this.view == null)
            Log.e(TAG, this + " TEPGImpl setAnimView not found imageView");
    }

    @Override
    public void setPlayListener(ITCEffectPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach() {
        EffectPlayerHelper.onAttach(this);
    }

    @Override
    public void onDetach() {
        EffectPlayerHelper.onDetach(this);
    }

    @Override
    public void onSurfaceAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        EffectPlayerHelper.onSurfaceAvailable(this, surfaceTexture, width, height);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        EffectPlayerHelper.onSizeChanged(this, width, height);
    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public void setVideoMode(TCEffectPlayerConstant.VideoMode videoMode) {
        EffectPlayerHelper.setVideoMode(this, videoMode);
    }

    @Override
    public void setMixFetchResourceHandler(IFetchResource handler) {
        IAlphaAnimPlugin plugin = this.pluginManager.mixPlugin;
        if (plugin != null) {
            plugin.setMixFetchResourceHandler(handler);
        }
    }

    @Override
    public void setMixOnResourceClickListener(OnResourceClickListener listener) {
        IAlphaAnimPlugin plugin = this.pluginManager.mixPlugin;
        if (plugin != null) {
            plugin.setMixOnResourceClickListener(listener);
        }
    }

    @Override
    public void setLoopCount(int loopCount) {
        Log.d(TAG, this + " setLoopCount for VOD loopCount:" + loopCount);
        // While playing, the view is paused, changed and restarted with callbacks off, so the
        // restart is not treated as a new start by onAnimationUpdate.
        if (this.view.isPlaying()) {
            this.callbackEnabled = false;
            this.view.pause();
            this.view.setRepeatCount(loopCount);
            this.view.play();
            this.callbackEnabled = true;
        } else {
            this.view.setRepeatCount(loopCount);
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    /**
     * Synchronized so that clearing these fields cannot interleave with preparePlay's locked path
     * check and bind; an empty playUrl makes every pending load and posted task see a mismatch.
     */
    public final void reset() {
        synchronized (this) {
            this.originDuration = 0;
            this.pagFile = null;
            this.mapping = null;
            this.playUrl = "";
        }
    }

    /**
     * Registered on the view by preparePlay and removed by stopPlay; it turns the first update of
     * a prepared file into start events and the end of the animation into an end event.
     */
    public final PAGImageView.PAGImageViewListener animListener = new PAGImageView.PAGImageViewListener()
    {
        @Override
        public void onAnimationStart(PAGImageView pagIV)
        {}

        @Override
        public void onAnimationUpdate(PAGImageView pagIV)
        {
            // Updates are ignored while pause, resume or setLoopCount hold callbacks off.
            if (!TepgImpl.this.callbackEnabled)
            {
                return;
            }
            // the first update after preparePlay is reported as the animation start
            if (TepgImpl.this.prepared && TepgImpl.this.pagFile == pagIV.getComposition())
            {
                TepgImpl.this.prepared = false;
                Log.i(TAG, TepgImpl.this + " onAnimationUpdate callback anim start pagImageView:" + pagIV);
                TepgImpl.this.handler.post(this::notifyStart);
            }
        }

        // Runs on the main looper. When a file is still loaded it first sends event 200004 with an
        // animation info bundle built from the file's size, its duration in milliseconds and the
        // mix plugin's info, then always sends 2003.
        private void notifyStart()
        {
            if (TepgImpl.this.listener != null)
            {
                if (TepgImpl.this.pagFile != null)
                {
                    final int w = (int) TepgImpl.this.pagFile.width();
                    final int h = (int) TepgImpl.this.pagFile.height();
                    final IAlphaAnimPlugin mixPlugin = TepgImpl.this.pluginManager.mixPlugin;
                    final TCEffectAnimInfo.MixInfo mixInfo = mixPlugin == null ? null : mixPlugin.getMixInfo();
                    // pagFile.duration() is in microseconds, so 2,000,000 reports 2000 ms.
                    final long animDurMS = TepgImpl.this.pagFile.duration() / 1000;
                    final TCEffectAnimInfo animInfo = new TCEffectAnimInfo(2, animDurMS, w, h, mixInfo);
                    Log.i(TAG, TepgImpl.this + " [TCMP4] onAnimationStart callback animInfo : " + EffectUtils.animInfoToString(animInfo));
                    TepgImpl.this.listener.onPlayEvent(TepgImpl.this, 200004, EffectUtils.makeAnimBundle(animInfo));
                }
                TepgImpl.this.listener.onPlayEvent(TepgImpl.this, 2003, null);
            }
        }

        @Override
        public void onAnimationEnd(PAGImageView pagIV) {
            Log.i(TAG, TepgImpl.this + " onAnimationEnd pagImageView:" + pagIV);
            // reset() clears the file and url as soon as playback ends, so later seeks, rate
            // changes and posted tasks treat the player as empty until the next startPlay.
            reset();
            TepgImpl.this.handler.post(this::notifyEnd);
        }

        private void notifyEnd() {
            if (TepgImpl.this.listener != null) {
                TepgImpl.this.listener.onPlayEvent(TepgImpl.this, 2006, null);
            }
        }

        @Override
        public void onAnimationCancel(PAGImageView pagIV)
        {
            // Cancellation is only logged; no listener event is sent.
            Log.i(TAG, TepgImpl.this + " onAnimationCancel pagImageView:" + pagIV);
        }

        @Override
        public void onAnimationRepeat(PAGImageView pagIV)
        {}
    };

    @Override
    public String toString() {
        // The identity hash gives every log line a tag that tells player instances apart.
        return "TEPGImpl@" + Integer.toHexString(this.hashCode());
    }
}
