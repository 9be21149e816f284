/*
 * Overlays a YouTube player with playback, seek and volume controls plus loading, error, ended and
 * select-video panels. It receives player callbacks as a YoutubePlayerListener and maps bridge
 * states into its own STATE through applyState, which decides which panel is visible. Taps and
 * seek-bar drags are forwarded to the attached YoutubePlayer and reported to the
 * PlayControlsListener. attachPlayer must run before any player command does anything, and
 * playVideo is ignored until onReady sets playerReady. canControl switches between an owner layout
 * and a viewer layout, and a main-looper handler auto-hides the controls while playing.
 */
package com.lanlatix.alrivio.youtube.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DateTimeUtil as DateFormatter
import com.lanlatix.frame.util.ViewHitTest
import com.lanlatix.alrivio.youtube.R
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.youtube.datasource.YoutubeLocalService
import databinding.PlayerControlsBinding
import common.LazyFactory
import app.log2.Logger2 as Logger
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo as VideoPlayInfo
import viewutil.hide
import viewutil.show

class YoutubePlayControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), YoutubePlayerListener {

    /**
     * Local mirror of the player states; onStateChange maps YoutubeBridge.STATE values into it,
     * and UNSTARTED is both the initial value and what isStarted tests against.
     */
    enum class STATE {
        UNSTARTED,
        CUED,
        BUFFERING,
        PLAYING,
        PAUSED,
        ENDED
    }

    private val uiHandler: Handler by LazyFactory.create { Handler(Looper.getMainLooper()) }
    /**
     * One runnable instance is posted and removed by identity, so removeCallbacks(hideTask)
     * cancels any pending hide before a new one is posted.
     */
    private val hideTask = Runnable { hideControls() }

    /**
     * Inflates the layout attached to this view; initView runs from init and is the first to touch
     * it.
     */
    private val binding by LazyFactory.create { PlayerControlsBinding.inflate(LayoutInflater.from(context), this, true) }
    private val thumbDrawable by LazyFactory.create {
        ContextCompat.getDrawable(context, R.drawable.seek_thumb)
    }

    interface PlayControlsListener {
        fun onPreviousRequested() {}
        fun onNextRequested() {}
        fun onPlayRequested() {}
        fun onPauseRequested() {}
        fun onSeekRequested(videoData: YoutubeVideoData?, second: Int, duration: Int) {}
        fun onVolumeChanged(volume: Int) {}
        fun onPlayerReady() {}
        fun onVideoEnded(videoData: YoutubeVideoData?) {}
        fun onVideoPaused(videoData: YoutubeVideoData?) {}
        fun onVideoPlaying(videoData: YoutubeVideoData?) {}
        fun onVideoError(videoData: YoutubeVideoData?, error: String) {}
    }

    /**
     * Consulted only when entering PLAYING; a null policy or a false answer hides the controls.
     */
    interface ControlsVisibilityPolicy {
        fun shouldShowControls(): Boolean
    }

    private var state: STATE = STATE.UNSTARTED

    /**
     * Duration in seconds; it is the divisor for the progress bar, and while it is 0 the bar stays
     * at 0 and seekAndResume never resumes.
     */
    private var videoDuration = 0f

    /**
     * Fraction from 0 to 1, shown as the seek bar's secondary progress scaled by 100.
     */
    private var bufferedFraction: Float = 0f

    /**
     * Current position in whole seconds, written by setProgressValue and by user seeks.
     */
    var videoProgress: Int = 0
        private set

    private var eventListener: PlayControlsListener? = null
    /**
     * Read from YoutubeLocalService on every access; saveVolume writes the same value.
     */
    val defaultVolume: Int
        get() = YoutubeLocalService.volume
    private var playerReady = false
    private var player: YoutubePlayer? = null
    var videoInfo: VideoPlayInfo? = null
        private set

    private var callback: ControlsVisibilityPolicy? = null

    fun setCallback(callback: ControlsVisibilityPolicy?) {
        this.callback = callback
    }

    fun getCurrentState(): STATE = state

    /**
     * Redraws at once: PLAYING shows controls, BUFFERING shows the loading panel, and every other
     * state, PAUSED included, shows the select-video panel.
     */
    var canControl: Boolean = false
        set(value) {
            field = value
            updateForState()
        }

    fun setOnEventListener(listener: PlayControlsListener) {
        eventListener = listener
    }

    fun setVideoDuration(duration: Float) {
        // Fractional seconds are dropped before converting to milliseconds, e.g. 125.7f becomes
        // 125000 ms.
        binding.durationTv.text = DateFormatter.formatDuration(duration.toLong() * 1000)
        videoDuration = duration
    }

    fun attachPlayer(youtubePlayer: YoutubePlayer) {
        player = youtubePlayer
        youtubePlayer.setPlayerListener(this)
    }

    init { initView() }

    /**
     * Always cancels a pending hide but only re-arms it while PLAYING, so paused or buffering
     * controls stay until something else hides them.
     */
    fun scheduleHide(delayMs: Long = 3000L) {
        uiHandler.removeCallbacks(hideTask)
        if (isPlaying()) uiHandler.postDelayed(hideTask, delayMs)
    }

    /**
     * Taps on the background toggle the controls only while playing or buffering; in other states
     * a tap does nothing.
     */
    private fun onRootClick(v: View) {
        if (isPlayingOrBuffering() && binding.playControlsCl.isVisible) {
            hideControls()
        } else if (isPlayingOrBuffering()) {
            showPlayControls()
        }
    }

    private fun onPlayPauseClick(v: View) {
        if (isPlaying()) {
            player?.pause()
            eventListener?.onPauseRequested()
        } else {
            // With no videoInfo no player call is made, yet onPlayRequested below still fires; an
            // UNSTARTED player just plays, otherwise it seeks to the computed position and
            // resumes.
            videoInfo?.let { info ->
                if (state == STATE.UNSTARTED) player?.play()
                else seekAndResume(info.computeProgress(true), true)
            }
            eventListener?.onPlayRequested()
        }
    }

    private fun onPreviousClick(v: View) { eventListener?.onPreviousRequested() }
    private fun onNextClick(v: View) { eventListener?.onNextRequested() }
    /**
     * Replay is reported to the listener as a next request, the same as tapping the select-video
     * panel.
     */
    private fun onReplayClick(v: View) { eventListener?.onNextRequested() }

    fun hideControls() {
        binding.playControlsCl.hide()
        // Also cancels the pending auto-hide so it cannot fire after controls were hidden by other
        // means.
        uiHandler.removeCallbacks(hideTask)
    }

    fun hideLoadingOverlay() {
        binding.loadingCl.hide()
    }

    fun hideLoadingIndicator() {
        binding.loadingCl.hide()
    }

    fun hideSelectVideoPanel() {
        binding.selectVideoCl.hide()
    }

    fun hideVideoMask() {
        binding.vVideoMask.hide()
    }

    fun bindClickListeners() {
        binding.root.setOnClickListener { onRootClick(it) }
        binding.playPauseIv.setOnClickListener { onPlayPauseClick(it) }
        binding.previousIv.setOnClickListener { onPreviousClick(it) }
        binding.selectVideoCl.setOnClickListener { onNextClick(it) }
        binding.replayIv.setOnClickListener { onReplayClick(it) }
        // Seek-bar setup also restores the saved volume into the volume bar and icon.
        setupSeekBars()
    }

    fun isPlayerReady(): Boolean = playerReady

    fun isStarted(): Boolean = state != STATE.UNSTARTED

    fun isPlaying(): Boolean = state == STATE.PLAYING

    fun isBuffering(): Boolean = state == STATE.BUFFERING

    fun isPlayingOrBuffering(): Boolean = isPlaying() || isBuffering()

    fun applyState(state: STATE) {
        // State is stored before the branches run, so scheduleHide inside showPlayControls sees
        // PLAYING and posts the hide, while in PAUSED it posts nothing.
        this.state = state
        when (state) {
            STATE.CUED -> showPlayControls()
            STATE.BUFFERING -> showBuffering()
            STATE.PLAYING -> {
                binding.playPauseIv.setImageResource(R.drawable.youtube_video_pause_ic)
                hideLoadingIndicator()
                hideVideoMask()
                if (callback?.shouldShowControls() == true) showPlayControls() else hideControls()
            }
            STATE.PAUSED -> {
                binding.playPauseIv.setImageResource(R.drawable.youtube_video_play_ic)
                showPlayControls()
                uiHandler.removeCallbacks(hideTask)
            }
            // Ended playback covers the video with the mask and offers the select-video panel in
            // place of the controls.
            STATE.ENDED -> {
                showSelectVideo()
                hideControls()
                showVideoMask()
            }
            else -> { /* UNSTARTED 等无操作 */ }
        }
    }

    fun playVideo(video: VideoPlayInfo, autoPlay: Boolean = true) {
        // Requests before onReady are logged and dropped, not queued.
        if (!playerReady) {
            Logger.info("tag_youtube_controls", "play, player is not ready, video:$video")
            return
        }
        if (video.getVideoData() == null || video.getVideoData()?.videoId?.isBlank() == true) {
            Logger.info("tag_youtube_controls", "play, video id is blank, video:$video")
            return
        }
        // For the same video id: an equal info that is already playing is ignored, and a playing
        // or buffering one is only seeked to the new start, keeping the old videoInfo instead of
        // reloading.
        if (videoInfo?.getVideoData()?.videoId == video.getVideoData()?.videoId) {
            if (videoInfo == video) {
                // 完全相同
                if (isPlaying()) return
            }
            if (isPlayingOrBuffering()) {
                val second = video.computeProgress()
                Logger.info("tag_youtube_controls", "video(${video.getVideoData()?.videoId}) is playing, seek to $second")
                seekAndResume(second, autoPlay)
                return
            }
        }
        Logger.info("tag_youtube_controls", "play video(${video.getVideoData()?.videoId}), startSecond:${video.computeProgress()}")
        // videoInfo is replaced before setProgressValue so the start second is written into the
        // new info, not the previous one.
        videoInfo = video
        val second = video.computeProgress()
        player?.loadVideo(video.getVideoData()?.videoId ?: "", second, autoPlay)
        setVideoDuration((video.getVideoData()?.videoDuration ?: 0L).toFloat())
        setProgressValue(second)
    }

    fun pausePlayer() { player?.pause() }

    fun seekAndResume(to: Int, autoPlay: Boolean) {
        player?.seekTo(to)
        // Resumes only when the target lies before the end: with duration 200, seeking to 200
        // seeks without playing.
        if (to < videoDuration && autoPlay) player?.play()
    }

    fun saveVolume(vol: Int) {
        YoutubeLocalService.volume = vol
    }

    fun setupSeekBars() {
        binding.volumeSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only user drags change the player volume and notify the listener; the icon follows
            // every change, programmatic ones included.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    player?.setVolume(progress)
                    eventListener?.onVolumeChanged(progress)
                    scheduleHide()
                }
                if (progress == 0) binding.volumeIv.setImageResource(R.drawable.youtube_video_volume_mute_ic)
                else binding.volumeIv.setImageResource(R.drawable.youtube_video_volume_open_ic)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                uiHandler.removeCallbacks(hideTask)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Volume is persisted once per drag on release; a null bar saves 100.
                saveVolume(seekBar?.progress ?: 100)
            }
        })
        // SeekBar calls the listener only when progress actually changes, so the icon is set
        // explicitly here for the case where the stored volume equals the current value.
        binding.volumeSb.progress = defaultVolume
        if (binding.volumeSb.progress == 0) binding.volumeIv.setImageResource(R.drawable.youtube_video_volume_mute_ic)
        else binding.volumeIv.setImageResource(R.drawable.youtube_video_volume_open_ic)

        binding.progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) scheduleHide()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                uiHandler.removeCallbacks(hideTask)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Maps the bar position to seconds, e.g. progress 50 of max 100 on a 240 s video
                // gives 120; a drag to the very end gives 240, which is stepped back to 239 so the
                // seek lands before the end.
                var seekProgress = seekBar.progress * videoDuration / seekBar.max
                if (seekProgress > 0 && seekProgress == videoDuration) seekProgress -= 1
                videoProgress = seekProgress.toInt()
                // Updates the stored position and time label before seeking, so the UI does not
                // wait for the next onProgress.
                setProgressValue(videoProgress)
                player?.seekTo(videoProgress)
                // The listener gets the position and the duration in seconds.
                eventListener?.onSeekRequested(videoInfo?.getVideoData(), videoProgress, videoDuration.toInt())
                scheduleHide()
            }
        })
    }

    /**
     * Runs from init: wires listeners, hides every panel except the mask, then renders the zeroed
     * duration, position and buffer.
     */
    fun initView() {
        bindClickListeners()
        hideSelectVideoPanel()
        hideControls()
        hideLoadingIndicator()
        setVideoDuration(videoDuration)
        setProgressValue(videoProgress)
        setBufferedFraction(bufferedFraction)
    }

    fun updateForState() = if (isPlaying()) showPlayControls()
    else if (isBuffering()) showBuffering()
    else showSelectVideo()


    /**
     * Owners get replay, play/pause and a draggable seek bar with a thumb, with previous hidden;
     * viewers get a disabled, thumbless bar with previous shown.
     */
    fun showPlayControls() {
        hideSelectVideoPanel()
        hideLoadingIndicator()
        hideLoadingOverlay()
        binding.playControlsCl.show()
        if (canControl) {
            ViewHitTest.setVisibility(View.VISIBLE, binding.replayIv, binding.playPauseIv)
            binding.progressSb.thumb = thumbDrawable
            binding.progressSb.isEnabled = true
            binding.previousIv.visibility = View.GONE
        } else {
            ViewHitTest.setVisibility(View.GONE, binding.replayIv, binding.playPauseIv)
            binding.progressSb.thumb = null
            binding.progressSb.isEnabled = false
            binding.previousIv.visibility = View.VISIBLE
        }
        scheduleHide()
    }

    override fun onReady() {
        // The flag is set before notifying so a listener may call playVideo from onPlayerReady.
        playerReady = true
        player?.setVolume(defaultVolume)
        eventListener?.onPlayerReady()
    }

    override fun onStateChange(newState: YoutubeBridge.STATE) {
        // Local state is applied before the listener is told, so getCurrentState already reports
        // the new value; UNSTARTED and unrecognised bridge states are only logged and leave state
        // unchanged.
        when (newState) {
            YoutubeBridge.STATE.CUED -> applyState(STATE.CUED)
            YoutubeBridge.STATE.BUFFERING -> applyState(STATE.BUFFERING)
            YoutubeBridge.STATE.PLAYING -> {
                applyState(STATE.PLAYING)
                eventListener?.onVideoPlaying(videoInfo?.getVideoData())
            }
            YoutubeBridge.STATE.PAUSED -> {
                applyState(STATE.PAUSED)
                eventListener?.onVideoPaused(videoInfo?.getVideoData())
            }
            YoutubeBridge.STATE.ENDED -> {
                applyState(STATE.ENDED)
                eventListener?.onVideoEnded(videoInfo?.getVideoData())
            }
            else -> Logger.info("tag_youtube_controls", "onStateChange unknown state: $newState")
        }
    }

    override fun onProgress(seconds: Float) {
        // Fractional seconds are truncated, e.g. 42.9 shows as 42.
        setProgressValue(seconds.toInt())
    }

    override fun onDuration(seconds: Float) {
        setVideoDuration(seconds)
    }

    override fun onBufferedFraction(fraction: Float) {
        setBufferedFraction(fraction)
    }

    override fun onError(reason: String?) {
        // A null reason becomes an empty string for both the message and the listener.
        val r = reason ?: ""
        showError(r)
        eventListener?.onVideoError(videoInfo?.getVideoData(), r)
    }

    /**
     * Seeks to videoDuration, the loaded length in seconds, not to videoProgress.
     */
    fun seekToCurrent() { player?.seekTo(videoDuration.toInt()) }

    fun setBufferedFraction(fraction: Float) {
        bufferedFraction = fraction
        // e.g. 0.375 becomes secondary progress 37.
        binding.progressSb.secondaryProgress = (fraction * 100).toInt()
    }

    fun setProgressValue(progress: Int) {
        videoProgress = progress
        // Also writes the position back into the current videoInfo, when there is one.
        videoInfo?.setVideoProgress(progress)
        binding.currentTimeTv.text = DateFormatter.formatDuration(videoProgress.toLong() * 1000)
        // Integer seconds over float duration give a percentage, e.g. 90 of 360 gives 25; the zero
        // check avoids dividing by zero.
        if (videoDuration > 0) binding.progressSb.progress = ((progress / videoDuration) * 100).toInt()
        else binding.progressSb.progress = 0
    }

    /**
     * Errors reuse the select-video panel with the reason inserted into an owner or viewer
     * message.
     */
    fun showError(error: String) {
        hideControls()
        hideLoadingIndicator()
        hideLoadingOverlay()
        binding.selectVideoCl.show()
        if (canControl) binding.selectVideoTv.text = ResourceUtils.getString(R.string.youtube_video_play_error_owner, error)
        else binding.selectVideoTv.text =  ResourceUtils.getString(R.string.youtube_video_play_error, error)
    }

    /**
     * hideControls cancels any pending auto-hide while the loading panel is up.
     */
    fun showBuffering() {
        hideSelectVideoPanel()
        hideControls()
        binding.loadingCl.show()
        if (canControl) binding.loadingTv.text = ResourceUtils.getString(R.string.youtube_video_loading_owner)
        else binding.loadingTv.text = ResourceUtils.getString(R.string.youtube_video_loading)
    }

    fun showSelectVideo() {
        hideControls()
        hideLoadingIndicator()
        hideLoadingOverlay()
        binding.selectVideoCl.show()
        if (canControl) binding.selectVideoTv.text = ResourceUtils.getString(R.string.youtube_select_a_video)
        else binding.selectVideoTv.text = ResourceUtils.getString(R.string.youtube_wait_to_play_a_video)
    }

    fun showVideoMask() = binding.vVideoMask.show()

}
