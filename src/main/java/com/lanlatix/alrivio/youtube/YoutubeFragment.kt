package com.lanlatix.alrivio.youtube

import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.isAvailable
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.youtube.data.RoomVideoPlayStatus
import com.lanlatix.alrivio.youtube.data.YoutubeVideoData
import com.lanlatix.alrivio.youtube.view.YouTubePlayerWebView
import com.lanlatix.alrivio.youtube.view.YoutubePlayControlsView
import com.lanlatix.alrivio.youtube.viewmodel.YoutubeViewModel
import app.log2.Logger2 as Logger
import qk.VideoPlayInfo
import rk.FragmentVideoPlayerBinding
import tk.VideoPlayer

/**
 * Hosts the YouTube web player for the current room and keeps it in step with the room's shared
 * video status, in both directions.
 */
class YoutubeFragment : BaseFragment(R.layout.fragment_video_player), VideoPlayer {

    private val binding by viewBinding(FragmentVideoPlayerBinding::bind)

    private val youtubeViewModel by viewModels<YoutubeViewModel>()

    private var playerView: YouTubePlayerWebView? = null

    /**
     * Brings the local player in line with the room's video status.
     */
    private fun doPlayVideoInfo(info: VideoPlayInfo?) {
        // A null info gives a null status, which falls through to the last branch and pauses a
        // playing video.
        val status = info?.status
        if (status == RoomVideoPlayStatus.PLAYING.status) {
            if (binding.playerControls.isReady) {
                binding.playerControls.showVideoInfo(info)
            }
        } else if (status == RoomVideoPlayStatus.PAUSE.status) {
            if (binding.playerControls.isPlaying) {
                binding.playerControls.play()
            } else if (binding.playerControls.isReady) {
                binding.playerControls.loadVideo(info, false)
            }
        } else {
            if (binding.playerControls.isPlaying) {
                binding.playerControls.pause()
            }
        }
    }

    fun canControl(): Boolean {
        return RoomManager.canControlRoom()
    }

    override fun initViews() {
        super.initViews()
        // Building the web view can throw, for example when the system WebView cannot be created;
        // the fragment then logs, returns and leaves playerView null with no controls attached.
        val playerView = try {
            context?.let { YouTubePlayerWebView(it) }
        } catch (e: Exception) {
            Logger.error(TAG, "initViews, init YouTubePlayerWebView, e:$e")
            return
        } ?: return
        this.playerView = playerView
        playerView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        // Index 0 puts the web view beneath the control overlay already in the container.
        binding.playerContainer.addView(playerView, 0)

        playerView.setup()

        binding.playerControls.attachPlayer(playerView)
        binding.playerControls.setCanControl(canControl())
        binding.playerControls.setOnEventListener(object : YoutubePlayControlsView.PlayControlsListener {
            override fun onVideoBuffering(data: YoutubeVideoData?) {
                super.onVideoBuffering(data)
            }

            override fun onVideoPlaying(data: YoutubeVideoData?) {
                super.onVideoPlaying(data)
                // Only a member who can control the room pushes status, so listeners never echo
                // the room's state back to the server.
                if (isAvailable() && canControl() && data != null) {
                    youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.PLAYING, binding.playerControls.videoProgress)
                }
            }

            override fun onVideoPaused() {
                super.onVideoPaused()
                if (isAvailable() && canControl()) {
                    val data = binding.playerControls.videoInfo?.videoData
                    if (data != null) {
                        youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.PAUSE, binding.playerControls.videoProgress)
                    }
                }
            }

            override fun onVideoEnded(data: YoutubeVideoData?) {
                super.onVideoEnded(data)
                if (isAvailable() && canControl() && data != null) {
                    // An ended video is reported as STOP with progress reset to 0.
                    youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.STOP, 0)
                }
            }

            override fun onVideoProgress(data: YoutubeVideoData?, position: Int, duration: Int) {
                super.onVideoProgress(data, position, duration)
                if (isAvailable() && canControl() && data != null) {
                    // Every progress tick re-sends PLAYING with the current position, so other
                    // clients can follow the seek point.
                    youtubeViewModel.syncVideoStatus(data, RoomVideoPlayStatus.PLAYING, binding.playerControls.videoProgress)
                }
            }

            override fun onVideoError(data: YoutubeVideoData?, error: String) {
                super.onVideoError(data, error)
                Logger.debug(TAG, "onVideoError, error:$error")
            }

            override fun onAddVideoClick() {
                if (canControl()) {
                    val fragment = Router.RouterInjector.findFragment("/add_youtube") as BaseDialogFragment?
                    fragment?.show(childFragmentManager)
                }
            }

            override fun onFullscreenClick() {
                super.onFullscreenClick()
            }

            override fun onProgressChanged(progress: Int) {
                super.onProgressChanged(progress)
            }

            override fun onVideoReady() {
                super.onVideoReady()
                // The player can become ready after the view is gone, so a detached fragment
                // ignores it.
                if (!isAvailable()) return
                // Only a player that has not started yet takes the cached room info; one already
                // playing keeps its state.
                if (binding.playerControls.currentState == YoutubePlayControlsView.STATE.UNSTARTED) {
                    val info = youtubeViewModel.getVideoInfo()
                    doPlayVideoInfo(info)
                }
            }

            override fun onRequestVideoInfo() {
                super.onRequestVideoInfo()
                val roomId = RoomManager.getRoomId()
                // A null or 0 room id means no room is joined, so no request is made.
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
        youtubeViewModel.videoInfoLiveData.observe(this) {
            doPlayVideoInfo(it)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent may point at another room, so the video info and the control permission are
        // both fetched again.
        loadData()
        binding.playerControls.setCanControl(canControl())
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the cached info so a pause or play that arrived while in the background takes
        // effect.
        val info = youtubeViewModel.getVideoInfo()
        doPlayVideoInfo(info)
    }

    companion object {

        private const val TAG = "YoutubeFragment"
    }
}
