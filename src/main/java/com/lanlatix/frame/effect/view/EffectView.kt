package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.video.WPVideoView
import com.lanlatix.alrivio.room.emotion.effect.EmotionEffectConfig
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SvgaCallback
import com.opensource.svgaplayer.WenextSvgaView
import animation.AnimationTask
import app.cache.Provider2
import config.SvgaEffectConfig
import effectcallback.AnimationCallback
import effect.EffectSource
import mp4effect.EffectConfig
import params.Mp4EffectParams
import java.io.File

/**
 * Hosts one effect at a time: an SVGA animation or an MP4 video, each in a child view made on
 * first use and reused after; playing one kind hides the other.
 */
class EffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var svgaView: WenextSvgaView? = null
    private var videoView: WPVideoView? = null
    private var muted = false

    fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else GONE
    }

    fun play(config: SvgaEffectConfig) {
        videoView?.stopPlayback()
        videoView?.visibility = GONE
        val view = svgaView ?: WenextSvgaView(context).also {
            svgaView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        view.visibility = VISIBLE
        // A non-negative loopCount counts repeats after the first run; a negative one loops on.
        view.loops = if (config.loopCount >= 0) config.loopCount + 1 else config.loopCount
        view.scaleType = config.mScaleType
        view.volume = if (config.muteAudio || muted) 0f else 1f
        val entity = config.dynamicEntity?.let { object : Provider2<SVGADynamicEntity> { override fun get() = it } }
        when (config.type) {
            PathType.ASSERT -> view.setAsset(config.url, entity)
            PathType.URL -> view.setUrl(config.url, entity)
            PathType.FILE -> view.setFile(File(config.url), entity)
        }
    }

    /**
     * Plays [task]'s effect from its url, or from the file at that path when it is no web address
     * (a downloaded car). This view draws no enter banner, so a task without a url (a banner only)
     * shows nothing here; [callback] hears when the effect finishes.
     */
    fun addTask(task: AnimationTask, callback: AnimationCallback? = null) {
        if (task.url.isEmpty()) return
        playEffect(SvgaEffectConfig(task.url, if (task.url.startsWith("http")) PathType.URL else PathType.FILE), callback)
    }

    fun play(params: Mp4EffectParams) {
        svgaView?.callback = null
        svgaView?.stopPlayback()
        svgaView?.visibility = GONE
        val view = videoView ?: WPVideoView(context).also {
            videoView = it
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        }
        if (params.width != null && params.height != null) {
            view.layoutParams = LayoutParams(params.width, params.height, Gravity.CENTER)
        }
        view.setOnPreparedListener { mp ->
            mp.isLooping = params.loopTotal == -1
            mp.start()
        }
        view.setMute(params.isMute)
        view.setVideoPath(params.videoPath)
        view.visibility = VISIBLE
    }

    /**
     * Plays an emotion's effect file as SVGA, repeated and muted as the config asks; the config's
     * callback hears when a run ends.
     */
    fun play(config: EmotionEffectConfig) {
        play(SvgaEffectConfig(config.effectPath, PathType.FILE, config.repeatCount, muteAudio = config.isMute))
        svgaView?.callback = config.callback?.let { callback ->
            object : SvgaCallback {
                override fun onFinished() {
                    callback.onAnimationEnd()
                    callback.onComplete()
                }
            }
        }
    }

    private var configTimeout: Runnable? = null

    /**
     * Plays [config]'s file: an .mp4 as video, anything else as SVGA. Its callback hears the end
     * once, when the file finishes, fails, or its timeout passes.
     */
    fun play(config: EffectConfig) {
        configTimeout?.let { removeCallbacks(it) }
        var ended = false
        val end = { failed: Boolean ->
            if (!ended) {
                ended = true
                configTimeout?.let { removeCallbacks(it) }
                if (failed) config.callback?.onError(0) else config.callback?.onComplete()
            }
        }
        if (config.path.endsWith(".mp4")) {
            // A loop count of -1 loops on; the timeout (if any) then ends it.
            play(Mp4EffectParams(config.path, loopTotal = config.loopCount, isMute = config.isMuted))
            videoView?.setOnCompletionListener { end(false) }
            videoView?.setOnErrorListener { _, _, _ -> end(true); true }
        } else {
            val type = if (config.path.startsWith("http")) PathType.URL else PathType.FILE
            play(SvgaEffectConfig(config.path, type, config.loopCount, muteAudio = config.isMuted))
            svgaView?.callback = object : SvgaCallback {
                override fun onFinished() = end(false)
            }
        }
        if (config.playTimeout > 0) {
            val timeout = Runnable {
                end(false)
                if (config.path.endsWith(".mp4")) videoView?.stopPlayback()
            }
            configTimeout = timeout
            postDelayed(timeout, config.playTimeout)
        }
    }

    fun playEffect(config: EffectConfig) = play(config)

    private val queuedEffects = ArrayDeque<EffectSource<*>>()
    private var queuedView: EffectViewUtil? = null
    private val queueTimeout = Runnable { queuedView?.let { finishQueued(it) } }

    /**
     * Queues [effect]: queued effects play one at a time in the order added, each in the view it
     * makes, which is removed when it reports its end or when the effect's timeout passes.
     */
    fun addEffect(effect: EffectSource<*>) {
        queuedEffects.addLast(effect)
        if (queuedView == null) playNextQueued()
    }

    /**
     * Queues [effect] as [addEffect] does.
     */
    fun play(effect: EffectSource<*>) = addEffect(effect)

    /**
     * Set by [stop]: queued effects wait until [start].
     */
    private var stopped = false

    /**
     * Plays queued effects again, those queued while stopped first.
     */
    fun start() {
        stopped = false
        if (queuedView == null) playNextQueued()
    }

    /**
     * Ends what plays and drops the queue; effects queued from now on wait until [start].
     */
    fun stop() {
        stopped = true
        clear()
        removeCallbacks(queueTimeout)
        queuedEffects.clear()
        queuedView?.let {
            queuedView = null
            it.stop()
            it.removeFromParent(this)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun playNextQueued() {
        while (queuedView == null && !stopped) {
            val effect = queuedEffects.removeFirstOrNull() ?: return
            // A view of another kind cannot be driven here; that effect is skipped.
            val view = effect.createView(context, null, 0) as? EffectViewUtil ?: continue
            queuedView = view
            view.addToParent(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            postDelayed(queueTimeout, effect.timeoutMs)
            view.play(effect as EffectSource<out EffectViewUtil>, object : AnimationCallback {
                override fun onComplete() = finishQueued(view)

                override fun onError(code: Int) = finishQueued(view)

                override fun onCancel() = finishQueued(view)
            })
        }
    }

    private fun finishQueued(view: EffectViewUtil) {
        // A late callback of a view already finished (e.g. after its timeout) is ignored.
        if (queuedView !== view) return
        removeCallbacks(queueTimeout)
        queuedView = null
        view.stop()
        view.removeFromParent(this)
        post { playNextQueued() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(queueTimeout)
        queuedEffects.clear()
        queuedView?.let {
            queuedView = null
            it.stop()
            it.removeFromParent(this)
        }
    }

    /**
     * Plays [config] as [play] does; [callback] hears when the animation finishes.
     */
    fun playEffect(config: SvgaEffectConfig, callback: AnimationCallback?) {
        play(config)
        svgaView?.callback = callback?.let {
            object : SvgaCallback {
                override fun onFinished() = it.onComplete()
            }
        }
    }

    /**
     * Plays [params] as [play] does; [callback] hears when the video completes or fails.
     */
    fun playEffect(params: Mp4EffectParams, callback: AnimationCallback?) {
        play(params)
        videoView?.setOnCompletionListener { callback?.onComplete() }
        videoView?.setOnErrorListener { _, what, _ ->
            callback?.onError(what)
            true
        }
    }

    fun setMute(mute: Boolean) {
        muted = mute
        svgaView?.volume = if (mute) 0f else 1f
        videoView?.setMute(mute)
    }

    /**
     * Holds what plays where it is; [clear] ends it.
     */
    fun pause() {
        svgaView?.stopAnimation()
        videoView?.pause()
    }

    /**
     * Stops whatever plays and hides it.
     */
    fun clear() {
        svgaView?.stopPlayback()
        svgaView?.visibility = GONE
        videoView?.stopPlayback()
        videoView?.visibility = GONE
    }
}
