/*
 * Hosts a YouTube player web view and keeps it in step with a shared room's video status.
 * initViews builds the web view, places it at index 0 of the container, loads the player page and
 * wires the control events. When this user can control the room, local play, pause, seek and end
 * events go out through the view model's syncVideoStatus. Room state comes back in through
 * videoInfoLiveData, onResume and onPlayerReady, and each of these routes it through
 * doPlayVideoInfo. loadData, onNewIntent and onPreviousRequested fetch the room info by room id
 * and skip a null or zero id.
 */
package com.lanlatix.alrivio.youtube

import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.isFragmentActive as isAvailable
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.module.youtube.data.RoomVideoPlayStatus
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.youtube.view.YouTubePlayerWebView
import com.lanlatix.alrivio.youtube.view.YoutubePlayControlsView
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeViewModel
import app.log2.Logger2 as Logger
import com.lanlatix.alrivio.module.youtube.data.YoutubeVideoInfo as VideoPlayInfo
import rk.FragmentVideoPlayerBinding
import tk.VideoPlayer

class YoutubeFragment : BaseFragment(R.layout.fragment_video_player), VideoPlayer {

    private val binding by viewBinding(FragmentVideoPlayerBinding::bind)

    private val youtubeViewModel by viewModels<YoutubeViewModel>()

    /**
     * Assigned only after the web view is built; it stays null if there is no context or
     * construction throws, and then initViews returns before the controls or listeners are
     * attached.
     */
    private var playerView: YouTubePlayerWebView? = null

    /**
     * Brings the local player in line with the room's video status.
     */
    private fun doPlayVideoInfo(info: VideoPlayInfo?) {
        // A null info gives a null status, which matches neither PLAYING nor PAUSE and falls to
        // the last branch, pausing a playing player.
        val status = info?.getVideoStatus()
        if (status == RoomVideoPlayStatus.PLAYING.status) {
            // If the player is not ready yet, nothing happens here; onPlayerReady later re-applies
            // the view model's info while the state is UNSTARTED.
            if (binding.playerControls.isPlayerReady()) {
                binding.playerControls.playVideo(info)
            }
        } else if (status == RoomVideoPlayStatus.PAUSE.status) {
            // For PAUSE, a playing player is paused; a ready player that is not playing receives
            // the info through playVideo with false.
            if (binding.playerControls.isPlaying()) {
                binding.playerControls.pausePlayer()
            } else if (binding.playerControls.isPlayerReady()) {
                binding.playerControls.playVideo(info, false)
            }
        } else {
            if (binding.playerControls.isPlaying()) {
                binding.playerControls.pausePlayer()
            }
        }
    }

    /**
     * Read fresh on each call, so the event callbacks follow the current room permission; the
     * controls' own canControl is refreshed only in initViews and onNewIntent.
     */
    fun canControl(): Boolean {
        return RoomManager.canControlRoom()
    }

    override fun initViews() {
        super.initViews()
        // A null context makes let yield null, and the elvis returns; a constructor exception is
        // logged and also returns.
        val playerView = try {
            context?.let { YouTubePlayerWebView(it) }
        } catch (e: Exception) {
            Logger.error(TAG, "initViews, init YouTubePlayerWebView, e:$e")
            return
        } ?: return
        this.playerView = playerView
        // -1 is MATCH_PARENT for both width and height.
        playerView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        // Index 0 puts the web view beneath the container's other children, so they draw on top of
        // it.
        binding.playerContainer.addView(playerView, 0)

        playerView.loadPlayerPage()

        binding.playerControls.attachPlayer(playerView)
        binding.playerControls.canControl = canControl()
        binding.playerControls.setOnEventListener(object : YoutubePlayControlsView.PlayControlsListener {
            override fun onVideoPlaying(data: YoutubeVideoData?) {
                super.onVideoPlaying(data)
                // Events are forwarded only while the fragment is active and this user controls
                // the room, so members without control never push status.
                if (isAvailable() && canControl() && data != null) {
                    youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.PLAYING, binding.playerControls.videoProgress)
                }
            }

            override fun onVideoPaused(videoData: YoutubeVideoData?) {
                super.onVideoPaused(videoData)
                if (isAvailable() && canControl()) {
                    // Pause takes the video from the controls' current info rather than the
                    // callback argument, so a null videoData can still sync.
                    val data = binding.playerControls.videoInfo?.getVideoData()
                    if (data != null) {
                        youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.PAUSE, binding.playerControls.videoProgress)
                    }
                }
            }

            override fun onVideoEnded(data: YoutubeVideoData?) {
                super.onVideoEnded(data)
                if (isAvailable() && canControl() && data != null) {
                    // An ended video is reported as STOP with progress 0.
                    youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.STOP, 0)
                }
            }

            override fun onSeekRequested(data: YoutubeVideoData?, position: Int, duration: Int) {
                super.onSeekRequested(data, position, duration)
                if (isAvailable() && canControl() && data != null) {
                    // A seek re-sends PLAYING with the new position, so the other members follow
                    // the seek point.
                    youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.PLAYING, binding.playerControls.videoProgress)
                }
            }

            override fun onVideoError(data: YoutubeVideoData?, error: String) {
                super.onVideoError(data, error)
                Logger.debug(TAG, "onVideoError, error:$error")
            }

            override fun onNextRequested() {
                if (canControl()) {
                    // If the router returns no fragment for this route, nothing is shown.
                    val fragment = Router.getFragment<BaseDialogFragment>("/add_youtube")
                    fragment?.show(childFragmentManager)
                }
            }

            override fun onPlayerReady() {
                super.onPlayerReady()
                if (!isAvailable()) return
                // Only an unstarted player is driven from the stored info, so a ready event after
                // playback has begun does not restart it.
                if (binding.playerControls.getCurrentState() == YoutubePlayControlsView.STATE.UNSTARTED) {
                    val info = youtubeViewModel.videoInfo
                    doPlayVideoInfo(info)
                }
            }

            override fun onPreviousRequested() {
                super.onPreviousRequested()
                val roomId = RoomManager.getRoomId()
                // Same guard and fetch as loadData.
                if (roomId == null || roomId == 0L) {
                    Logger.debug("tag_youtube", "getVideoInfo fail, for roomId is 0")
                    return
                }
                youtubeViewModel.syncVideoInfo(roomId)
            }
        })
    }

    override fun loadData() {
        super.loadData()
        val roomId = RoomManager.getRoomId()
        if (roomId == null || roomId == 0L) {
            Logger.debug("tag_youtube", "getVideoInfo fail, for roomId is 0")
            return
        }
        youtubeViewModel.syncVideoInfo(roomId)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is tied to the fragment's lifecycle, and each delivered info is applied
        // through doPlayVideoInfo.
        youtubeViewModel.videoInfoLiveData.observe(this) {
            doPlayVideoInfo(it)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The room or this user's control rights may differ for the new intent, so the info is
        // fetched again and the flag is refreshed.
        loadData()
        binding.playerControls.canControl = canControl()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the last stored info on resume, so the player matches the room status held in
        // the view model.
        val info = youtubeViewModel.videoInfo
        doPlayVideoInfo(info)
    }

    companion object {

        private const val TAG = "YoutubeFragment"
    }
}
