/*
 * Plays an MP4 effect inside a FrameLayout and picks one of two players for it. play() checks the
 * file off the main thread and then hands it to an AnimView, when isVapVideoFile accepts it, or
 * else to a WPVideoView. Each player is created on first use, added as a centred child and reused
 * on later calls. The job field holds the latest launched coroutine, and stop() and detaching from
 * the window cancel it. The clear methods hide each player and drop its callbacks so that no late
 * event reaches an old listener.
 */
package com.lanlatix.frame.effect.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.frame.util.runOnUiThread
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import app.player.PlayerListener
import entity.EffectEntity
import params.Mp4EffectParams
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Created lazily by playNormalVideo and reused; stays null until a non-animation file is
     * played.
     */
    private var videoView: WPVideoView? = null
    /**
     * Created lazily by playAnimVideo and reused across plays.
     */
    private var animView: AnimView? = null
    /**
     * Only the most recently launched coroutine is kept, so cancelling it does not touch earlier
     * launches.
     */
    private var job: Job? = null

    /**
     * The view is hidden first, then both players are stopped and detached from their listeners,
     * and then any pending launch is cancelled.
     */
    override fun stop() {
        getLogger()?.d("tag_effect_view_video", "stop")
        visibility = GONE
        clearVideo()
        clearAnim()
        job?.cancel()
    }

    /**
     * Cancels the pending launch so it cannot add or size children once the view has left the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    /**
     * The animation is stopped, while the video is only paused.
     */
    override fun pause() {
        animView?.stopPlay()
        videoView?.pause()
    }

    /**
     * Only the animation player is updated here; the video player takes its mute state from the
     * entity when play starts.
     */
    override fun setMute(isMute: Boolean) {
        super.setMute(isMute)
        animView?.setMute(isMute)
    }

    /**
     * A null entity or one that is not Mp4EffectParams reports 100 to the listener and starts
     * nothing.
     */
    override fun play(entity: EffectEntity<out EffectView2?>?, listener: PlayerListener?) {
        (entity as? Mp4EffectParams)?.also {
            job = CoroutineScope(Dispatcher.main).launch {
                // The file check runs on the effect dispatcher, and the branch then continues on
                // the main dispatcher.
                val isVapVideo = withContext(Dispatcher.effect) {
                    isVapVideoFile(it.videoPath)
                }
                if (isVapVideo) {
                    playAnimVideo(it, listener)
                } else {
                    playNormalVideo(it, listener)
                }
            }
        } ?: kotlin.run {
            listener?.onError(100)
        }
    }

    /**
     * Either sizes the view from the entity or derives the size from the file, then attaches the
     * listeners and sets the path.
     */
    private fun playNormalVideo(entity: Mp4EffectParams, listener: PlayerListener?) {
        // This replaces the job set by play, so stop() cancels this launch.
        job = CoroutineScope(SupervisorJob() + Dispatcher.main).launch {
            // Reuses the existing child's params or this view's own params, which must be
            // FrameLayout.LayoutParams for the cast.
            val originParams = (videoView?.layoutParams ?: layoutParams) as LayoutParams
            if (entity.width != null && entity.height != null) {
                originParams.width = entity.width!!
                originParams.height = entity.height!!
            } else {
                withContext(Dispatcher.effect) {
                    // Fill the screen width and keep the video's aspect ratio
                    val dimension = BitmapUtil.getDimension(entity.videoPath)
                    val screenWidth = DisplayUtils.getScreenWidth()
                    // A missing dimension counts as 0 and falls back to the screen size below.
                    val dimensionWidth = dimension.first ?: 0
                    val dimensionHeight = dimension.second ?: 0
                    val videoWidth = if (dimensionWidth != 0) {
                        dimensionWidth
                    } else {
                        screenWidth
                    }
                    val videoHeight = if (dimensionHeight != 0) {
                        dimensionHeight
                    } else {
                        DisplayUtils.getScreenHeight()
                    }
                    // Example: a 1080-wide screen and a 720x1280 video give a height of
                    // 1080*1280/720 = 1920. With no dimensions known, the height equals the screen
                    // height.
                    originParams.height = screenWidth * videoHeight / videoWidth
                    originParams.width = screenWidth
                }
            }
            if (videoView == null) {
                videoView = WPVideoView(context).also {
                    it.setLogger(getLogger())
                    originParams.gravity = Gravity.CENTER
                    addView(it, originParams)
                }
            } else {
                videoView?.layoutParams = originParams
            }
            // The view becomes opaque only once the player is prepared.
            videoView?.setOnPreparedListener { mp ->
                try {
                    videoView?.alpha = 1f
                    videoView?.visibility = VISIBLE
                    // A loopTotal of -1 loops without end, and any other value plays once.
                    mp.isLooping = entity.loopTotal == -1
                    mp.start()
                } catch (e: Exception) {
                    getLogger()?.logError("tag_effect_view_video", "play, MediaPlayer start exception:$e")
                    listener?.onError(102)
                }
            }
            videoView?.setOnErrorListener { _, what, extra ->
                getLogger()?.logError("tag_effect_view_video", "play error:${what},$extra")
                listener?.onError(102)
                clearVideo()
                // Returning false leaves the error unhandled, so VideoView applies its own default
                // error handling.
                false
            }
            videoView?.setOnCompletionListener {
                clearVideo()
                listener?.onComplete()
            }
            videoView?.setMute(entity.isMute)
            videoView?.setVideoPath(entity.videoPath)
            // The view is visible but transparent so that its surface can be created while no
            // frame is shown yet.
            videoView?.alpha = 0f
            videoView?.visibility = VISIBLE
        }
    }

    /**
     * Runs on the main dispatcher because play calls it from its launch.
     */
    private fun playAnimVideo(entity: Mp4EffectParams, listener: PlayerListener?) {
        animView = animView ?: AnimView(context)
        animView?.setMute(entity.isMute)
        val originParams = (animView?.layoutParams ?: layoutParams) as LayoutParams
        // A missing width or height fills the parent.
        originParams.width = entity.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        originParams.height = entity.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        if (animView?.parent == null) {
            originParams.gravity = Gravity.CENTER
            addView(animView, originParams)
        } else {
            animView?.layoutParams = originParams
        }
        animView?.visibility = VISIBLE
        if (entity.loopTotal == -1) {
            // Int.MAX_VALUE stands for endless looping; any other loopTotal passes 0.
            animView?.setLoop(Int.MAX_VALUE)
        } else {
            animView?.setLoop(0)
        }
        animView?.setScaleType(entity.scaleType)
        animView?.setFetchResource(entity.vapFetchResource)
        val completionListener = object : IAnimListener {
            override fun onVideoStart() {
                getLogger()?.d("tag_effect_view_video", "onVideoStart")
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

            }

            override fun onVideoComplete() {
                getLogger()?.d("tag_effect_view_video", "onVideoComplete")
                // The completion callback switches to the UI thread before it hides the view and
                // notifies the listener.
                runOnUiThread {
                    animView?.visibility = GONE
                    listener?.onComplete()
                }
            }

            override fun onVideoDestroy() {
                getLogger()?.d("tag_effect_view_video", "onVideoDestroy")
            }

            // Failures are only logged, and the listener is not notified here.
            override fun onFailed(errorType: Int, errorMsg: String?) {
                getLogger()?.logError("tag_effect_view_video", "play error,errorType:$errorType, errorMsg:$errorMsg")
            }
        }
        // If a play is already running, swapping in a listener that reacts only to onVideoDestroy
        // and then stopping means the new file starts only after teardown.
        if (animView?.isRunning == true) {
            // Start the new animation only after the running one has been destroyed
            val destroyListener = object : IAnimListener {
                override fun onVideoStart() {

                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

                }

                override fun onVideoComplete() {

                }

                override fun onVideoDestroy() {
                    getLogger()?.d("tag_effect_view_video", "onVideoDestroy")
                    animView?.setAnimListener(completionListener)
                    animView?.startPlay(File(entity.videoPath))
                }

                override fun onFailed(errorType: Int, errorMsg: String?) {

                }
            }
            animView?.setAnimListener(destroyListener)
            animView?.stopPlay()
        } else {
            animView?.setAnimListener(completionListener)
            animView?.startPlay(File(entity.videoPath))
        }
    }

    /**
     * Also cancels the current launch, so finishing or failing a video ends its coroutine.
     */
    private fun clearVideo() {
        videoView?.visibility = GONE
        videoView?.stopPlayback()
        videoView?.setOnPreparedListener(null)
        videoView?.setOnErrorListener(null)
        videoView?.setOnCompletionListener(null)
        job?.cancel()
    }

    /**
     * The fetch resource is cleared so the previous entity's resource source is not reused.
     */
    private fun clearAnim() {
        animView?.visibility = GONE
        animView?.stopPlay()
        animView?.setAnimListener(null)
        animView?.setFetchResource(null)
    }

    override fun setVisibility(isVisible: Boolean) {
        this.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Returns false for INVISIBLE as well as GONE.
     */
    override fun isVisibility(): Boolean {
        return this.visibility == VISIBLE
    }

    override fun getLogger() = super.getLogger()
}
