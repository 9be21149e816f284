/*
 * Hosts an effect animation player inside a FrameLayout. init builds a centered image view and a
 * TCEffectPlayer, and onPlayEvent then reacts to the player's numeric events. A preparation event
 * posts creation of a ScaleTextureView whose surface callbacks feed the player, size events resize
 * that view, and end, stop or surface loss remove it again through hide. View changes are posted
 * to a main-looper Handler, and the public playback methods mostly forward to the player. The
 * fields videoWidth, videoHeight, scaleType and renderRotation are shared between the setters, the
 * event handler and the posted view setup, so whichever runs last sees the latest values.
 */
package com.tencent.tcmediax.tceffectplayer.api;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.mix.IFetchResource;
import com.tencent.tcmediax.tceffectplayer.api.plugin.OnResourceClickListener;
import com.tencent.tcmediax.tceffectplayer.player.EffectPlayerBase;
import com.tencent.tcmediax.tceffectplayer.pluginhost.PluginManager;
import com.tencent.tcmediax.tceffectplayer.j.VideoLayoutHelper;
import com.tencent.tcmediax.tceffectplayer.j.ScalePAGImageView;
import com.tencent.tcmediax.tceffectplayer.j.ScaleTextureView;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;
import com.tencent.tcmediax.utils.Log;

public class TCEffectAnimView extends FrameLayout implements ITCEffectPlayListener,
        TextureView.SurfaceTextureListener {
    private static final String         TAG = "TCEffect.AnimView";
    private              Context        mContext;
    private              Handler        mHandler;

    /**
     * Last reported video size, kept even while no texture view exists so that
     * prepareTextureViewRunnable can apply it when it builds one.
     */
    private int        videoWidth;
    private int        videoHeight;
    private ScalePAGImageView tepgView;
    /**
     * Set by the posted prepare step and set back to null by hide, so the callbacks check it for
     * null before use.
     */
    private ScaleTextureView  mInnerTextView;
    private IAnimPlayListener mListener;

    private TCEffectConfig         config;
    private TCEffectPlayer         mEffectPlayer;
    /**
     * Only VIDEO_MODE_NONE lets event 2009 resize the texture view, so with this default, sizes
     * carried by 2009 are ignored.
     */
    private TCEffectPlayerConstant.VideoMode  mVideoMode  = TCEffectPlayerConstant.VideoMode.VIDEO_MODE_SPLIT_HORIZONTAL_REVERSE;
    private TCEffectPlayerConstant.ScaleType  scaleType   = TCEffectPlayerConstant.ScaleType.FIT_CENTER;
    private int                renderRotation = 0;
    private TCEffectAnimInfo   tcAnimInfo;

    /**
     * Callbacks driven by onPlayEvent: start on event 2003, end on 2006, and error on any negative
     * event, which is passed on as the error code.
     */
    public interface IAnimPlayListener {
        void onPlayStart();

        void onPlayEnd();

        void onPlayError(int errorCode);
    }

    public TCEffectAnimView(Context context) {
        this(context, null);
    }

    public TCEffectAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i(TAG, "create new " + this + "with attr= " + (attrs != null ? "true" : "false"));
        init(context);
    }

    /**
     * @param context 初始化
     */
    private void init(Context context) {
        mContext = context;
        // 初始化图片View，用于展示图片
        tepgView = new ScalePAGImageView(context, null);
        tepgView.setVisibility(INVISIBLE);
        // The image view is added first and starts invisible; a texture view added later lies on
        // top of it in this FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(tepgView, lp);

        mEffectPlayer = new TCEffectPlayer(context);
        mEffectPlayer.setPlayListener(this);
        mEffectPlayer.setAnimView(this);

        // Bound to the main looper, so posted view changes run on the UI thread whichever thread
        // delivers the player events.
        mHandler = new Handler(context.getMainLooper());
        Log.i(TAG, "init for " + this + ", Player:" + mEffectPlayer);
    }

    /**
     * @return 渲染角度
     */
    public int getRenderRotation() {
        return renderRotation;
    }

    /**
     * Reads the bounds of the current texture view within this layout, so a texture view must
     * exist: after the step posted for event 200002 and before the next hide.
     */
    public RectF getSurfaceDisplayRectF() {
        return new RectF(mInnerTextView.getLeft(), mInnerTextView.getTop(),
                mInnerTextView.getRight(), mInnerTextView.getBottom());
    }

    public TCEffectAnimInfo getTCAnimInfo() {
        return tcAnimInfo;
    }

    public TCEffectPlayer getTCEffectPlayer() {
        return mEffectPlayer;
    }

    public static String getSdkVersion() {
        return "2.1.0.147";
    }

    public boolean isPlaying() {
        return mEffectPlayer.isPlaying();
    }

    /**
     * 用户调用，表明要销毁了 [提前调用]
     */
    public void onDestroy() {
        Log.d(TAG, this + "onDestroy");
        mEffectPlayer.stopPlay(true);
    }

    @Override
    public void onDetachedFromWindow() {
        Log.i(TAG, this + "onDetachedFromWindow");
        try {
            super.onDetachedFromWindow();
            // Reports surface loss to the player before the detach notice, the same call that
            // onSurfaceTextureDestroyed makes.
            mEffectPlayer.onSurfaceTextureDestroyed();
            mEffectPlayer.onDetachedFromWindow();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PluginManager pluginManager = mEffectPlayer.getPluginManager();
        // Plugins see touches only during playback. The first plugin that returns true consumes
        // the event and the normal dispatch is skipped.
        if (mEffectPlayer.isPlaying() && ev != null && pluginManager != null) {
            for (IAlphaAnimPlugin effectPlugin : pluginManager.plugins
            ) {
                if (effectPlugin.onDispatchTouchEvent(ev)) return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPlayEvent(EffectPlayerBase player, int event, Bundle param) {
        // Event 2005 is the only event left out of this info log.
        if (event != 2005) {
            Log.i(TAG, this + "[onPlayEvent] event:" + event + ", param:" + param);
        }

        if (event == 2006) {
            // On 2006 the texture view is removed at once only when
            // EffectUtils.isFreezeFrameUnset(config) is false; otherwise it stays attached.
            // onPlayEnd fires in both cases.
            if (!EffectUtils.isFreezeFrameUnset(config)) {
                hide(true);
            }
            if (mListener != null) mListener.onPlayEnd();
        } else if (event < 0) {
            // A missing param or missing EVT_PARAM1 logs an empty message; the listener still
            // receives the negative event value.
            Log.e(TAG, this + "[onPlayError] event:" + event + ", msg:" + (param != null ? param.getString("EVT_PARAM1", "") : ""));
            if (mListener != null) mListener.onPlayError(event);
        } else if (event == 2003) {
            if (mListener != null) mListener.onPlayStart();
        } else if (event == 2009 || event == 200003 || event == 200001) {
            int width = param.getInt("EVT_PARAM1");
            int height = param.getInt("EVT_PARAM2");
            if (event == 2009) {
                if (mVideoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                    updateVideoWH(width, height);
                }
            } else if (event == 200001) {
                videoWidth = width;
                videoHeight = height;
            } else {
                updateVideoWH(width, height);
            }
        } else if (event == 200002) {
            prepareTextureView();
        } else if (event == 200004) {
            // A missing param, or a parcelable of another type, leaves tcAnimInfo null.
            Parcelable parcelable = param == null ? null : param.getParcelable("EVT_PARAM1");
            tcAnimInfo = parcelable instanceof TCEffectAnimInfo ? (TCEffectAnimInfo) parcelable : null;
        } else if (event == 1000001) {
            // A missing param counts as false, so the removal is deferred.
            hide(param != null && param.getBoolean("EVT_PARAM1"));
        }
    }

    /**
     * 隐藏图片
     *
     * @param force true 立即移除TextureView，false 延后移除
     */
    private void hide(boolean force) {
        Log.d(TAG, this + ",hide[" + force + "]" + " TextureView:"
                + (mInnerTextView == null ? "unavailable" : "available") + ","
                + "tepgView:" + (tepgView.getVisibility() == View.VISIBLE ? "visible" : "un-visible"));
        if (mInnerTextView != null) {
            // The listener is cleared before removal so that the removed view's surface-destroyed
            // callback no longer reaches this class and cannot report surface loss to the player a
            // second time.
            mInnerTextView.setSurfaceTextureListener(null);
            final View view = mInnerTextView;
            if (force) {
                removeView(view);
            } else {
                // A non-forced removal is posted, so the view leaves the layout on a later
                // main-loop turn. The field is still nulled right away, so no later callback
                // treats that view as current.
                post(() -> removeView(view));
            }
            mInnerTextView = null;
        }
        tepgView.setVisibility(INVISIBLE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, this + "SurfaceTexture Available textView[" + (mInnerTextView != null && mInnerTextView.isAvailable()) + "] : " + mInnerTextView);
        if (mInnerTextView != null && mInnerTextView.isAvailable()) {
            SurfaceTexture surfaceTexture = mInnerTextView.getSurfaceTexture();
            Log.d(TAG, this + "SurfaceTexture Available surfaceTexture:" + surfaceTexture);
            Log.d(TAG, this + "SurfaceTexture Available surface       :" + surface);
            // Callbacks from a texture view that hide has already dropped are ignored, so only the
            // current view's surface reaches the player.
            if (surfaceTexture != surface) {
                Log.d(TAG, this + "SurfaceTexture Available return because surface not match!");
                return;
            }
            mEffectPlayer.setAvailableSurfaceTexture(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.d(TAG, this + "SurfaceTexture Size textView[" + (mInnerTextView != null && mInnerTextView.isAvailable()) + "] : " + mInnerTextView);
        if (mInnerTextView != null && mInnerTextView.isAvailable()) {
            SurfaceTexture surfaceTexture = mInnerTextView.getSurfaceTexture();
            Log.d(TAG, this + "SurfaceTexture Size surfaceTexture:" + surfaceTexture);
            Log.d(TAG, this + "SurfaceTexture Size surface       :" + surface);
            if (surfaceTexture != surface) {
                Log.d(TAG, this + "SurfaceTexture Size return because surface not match!");
                return;
            }
            // The same surface match as in onSurfaceTextureAvailable guards resize reports.
            mEffectPlayer.setSurfaceTextureSize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, this + "SurfaceTexture Destroyed textView[" + (mInnerTextView != null && mInnerTextView.isAvailable()) + "] : " + mInnerTextView);
        Log.d(TAG, this + "SurfaceTexture Destroyed surface       :" + surface);
        Log.d(TAG, this + "SurfaceTexture Destroyed surfaceTexture:" + (mInnerTextView == null ? null : mInnerTextView.getSurfaceTexture()));
        mEffectPlayer.onSurfaceTextureDestroyed();
        // The player is told first. The view removal is deferred to the main looper, so it runs
        // after this callback returns.
        mHandler.post(() -> hide(true));
        // Under the TextureView listener contract, returning true means the view releases the
        // SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * 更新视频宽高
     */
    private void updateVideoWH(int width, int height) {
        // The fields are set right away and the posted task reads them when it runs, so if several
        // updates are queued, each applies the latest size. A zero or negative dimension skips the
        // resize but still reapplies the scale type and rotation.
        videoWidth = width;
        videoHeight = height;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no texture view yet, nothing is applied; the stored size is picked up later
                // by prepareTextureViewRunnable.
                if (mInnerTextView != null) {
                    if (videoWidth > 0 && videoHeight > 0) {
                        VideoLayoutHelper layoutHelper = mInnerTextView.layoutHelper;
                        layoutHelper.videoWidth = videoWidth;
                        layoutHelper.videoHeight = videoHeight;
                        mInnerTextView.requestLayout();
                    }
                    // scaleType can be null after setScaleType(null). That call sent render mode
                    // 1, the same as FIT_CENTER, so falling back to FIT_CENTER keeps the view and
                    // the player in step.
                    if (scaleType == null) scaleType = TCEffectPlayerConstant.ScaleType.FIT_CENTER;
                    mInnerTextView.setScaleType(scaleType);
                    mInnerTextView.setVideoRotation(renderRotation);
                    mInnerTextView.invalidate();
                }
            }
        });
    }

    /**
     * 显示MP4 TextureView
     */
    private final Runnable prepareTextureViewRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, TCEffectAnimView.this + "prepare texture task [run]");
            // 显示MP4前，先隐藏图片
            hide(true);

            mInnerTextView = new ScaleTextureView(mContext, null, 0);
            // The view is not opaque, so transparent pixels of the animation show whatever lies
            // behind this view.
            mInnerTextView.setOpaque(false);
            mInnerTextView.setSurfaceTextureListener(TCEffectAnimView.this);
            if (scaleType == null) {
                // 默认不拉伸
                scaleType = TCEffectPlayerConstant.ScaleType.FIT_CENTER;
            }
            mInnerTextView.setScaleType(scaleType);
            mInnerTextView.setVideoRotation(renderRotation);
            // Applies a size that arrived before this view existed; without a known size the view
            // is laid out with no video dimensions.
            if (videoWidth > 0 && videoHeight > 0) {
                VideoLayoutHelper layoutHelper = mInnerTextView.layoutHelper;
                layoutHelper.videoWidth = videoWidth;
                layoutHelper.videoHeight = videoHeight;
                mInnerTextView.requestLayout();
            }

            FrameLayout.LayoutParams textViewLayoutParmas = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(mInnerTextView, textViewLayoutParmas);
            Log.i(TAG, TCEffectAnimView.this + "prepare texture task [finish]" + " mInnerTextView:" + mInnerTextView);
        }
    };

    /**
     * 准备显示TextureView
     */
    private void prepareTextureView() {
        Log.i(TAG, this + "prepare texture task");
        // Removing before posting collapses repeated prepare events into one pending run, so a
        // burst of 200002 events builds only one texture view.
        mHandler.removeCallbacks(prepareTextureViewRunnable);
        mHandler.post(prepareTextureViewRunnable);
    }

    /**
     * 暂停
     */
    public void pause() {
        Log.i(TAG, this + "pause");
        mEffectPlayer.pause();
    }

    /**
     * 恢复
     */
    public void resume() {
        Log.i(TAG, this + "resume");
        mEffectPlayer.resume();
    }

    /**
     * 按进度跳转
     */
    public void seekProgress(float progress) {
        mEffectPlayer.seekProgress(progress);
    }

    /**
     * 跳转到指定位置
     */
    public void seekTo(long msec) {
        mEffectPlayer.seekTo(msec);
    }

    /**
     * 设置循环次数
     */
    public void setLoopCount(int value) {
        mEffectPlayer.setLoopCount(value);
    }

    /**
     * 设置播放监听器
     */
    public void setPlayListener(IAnimPlayListener l) {
        mListener = l;
    }

    /**
     * 设置配置
     */
    public void setConfig(TCEffectConfig config) {
        this.config = config;
        mEffectPlayer.setConfig(config);
    }

    /**
     * 设置播放的时长
     */
    public void setDuration(long duration) {
        mEffectPlayer.setDuration(duration);
    }

    public void setFetchResource(IFetchResource livePreloadHandler) {
        mEffectPlayer.setMixFetchResourceHandler(livePreloadHandler);
    }

    /**
     * 设置是否循环
     */
    public void setLoop(boolean loop) {
        mEffectPlayer.setLoop(loop);
    }

    /**
     * 设置静音
     */
    public void setMute(boolean mute) {
        mEffectPlayer.setMute(mute);
    }

    public void setOnResourceClickListener(OnResourceClickListener listener) {
        mEffectPlayer.setMixOnResourceClickListener(listener);
    }

    /**
     * 设置渲染角度
     */
    public void setRenderRotation(int rotation) {
        // Normalized to 0..359: -90 % 360 is -90, and adding 360 gives 270; 450 gives 90. A
        // texture view that is already shown keeps its old rotation until the next size update or
        // prepare step.
        renderRotation = rotation % 360;
        if (renderRotation < 0) renderRotation += 360;
        mEffectPlayer.setRenderRotation(renderRotation);
    }

    /**
     * set scale type
     */
    public void setScaleType(TCEffectPlayerConstant.ScaleType scaleType) {
        this.scaleType = scaleType;
        // FIT_XY maps to 2 and CENTER_CROP to 0. Everything else, including FIT_CENTER and null,
        // maps to 1. The texture view only picks up the stored type at the next prepare step or
        // size update.
        int renderMode = 1;
        if (this.scaleType == TCEffectPlayerConstant.ScaleType.FIT_XY) {
            renderMode = 2;
        } else if (this.scaleType == TCEffectPlayerConstant.ScaleType.CENTER_CROP) {
            renderMode = 0;
        }
        mEffectPlayer.setRenderMode(renderMode);
    }

    public void setVideoMode(TCEffectPlayerConstant.VideoMode mode) {
        // mVideoMode is read only in onPlayEvent, where it decides whether event 2009 resizes the
        // view.
        mEffectPlayer.setVideoMode(mode);
        mVideoMode = mode;
    }

    /**
     * 开始播放动画.
     * start play animation.
     */
    public int startPlay(String url) {
        Log.i(TAG, this + "startPlay playUrl:" + url);
        // Cleared so that getTCAnimInfo does not return the previous animation's info before event
        // 200004 delivers the new one. The player's return value is passed through unchanged.
        tcAnimInfo = null;
        return mEffectPlayer.startPlay(url);
    }


    /**
     * 停止播放动画并隐藏
     *
     * @param clear 是否清屏
     */
    public void stopPlay(boolean clear) {
        Log.i(TAG, this + " stopPlay clear:" + clear);
        mEffectPlayer.stopPlay(clear);
        // After stopping, the info is dropped and the texture view is removed at once, not on a
        // later main-loop turn.
        tcAnimInfo = null;
        hide(true);
    }

    @Override
    public String toString() {
        // A short identity string built from the hash code; log lines put it first to tell
        // instances apart.
        return ("TCEffectAnimView[" + Integer.toHexString(hashCode()) + "] ");
    }
}
