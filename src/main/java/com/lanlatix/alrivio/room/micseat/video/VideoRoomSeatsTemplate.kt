/*
 * Hosts a video room's eight mic seats, the owner plus MIC_1 to MIC_7, and embeds a video player
 * fragment from YoutubeModule in the fl_video container. initViews either reuses the player found
 * by its tag or creates and commits a new one, then applies the room's current mic modes. loadData
 * sends onNewIntent to the player while it is active. Any mode other than the video room mode is
 * passed up to the parent MicSeatFragment.
 */
package com.lanlatix.alrivio.room.micseat.video

import com.lanlatix.frame.ext.isFragmentActive
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.databinding.FragmentSeatsTemplateVideoRoomBinding
import com.lanlatix.alrivio.room.micseat.BaseSeatsTemplate
import com.lanlatix.alrivio.room.micseat.MicSeatFragment
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.CurrentRoom
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.module.youtube.YoutubeModule
import app.log2.Logger2 as Logger

class VideoRoomSeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_video_room) {
    private val binding by fragmentViewBinding(FragmentSeatsTemplateVideoRoomBinding::bind)
    override val viewModel: RoomSeatViewModel by viewModels()

    companion object {
        private const val TAG = "VideoRoomSeatsTemplate"
        // The player is added under this tag, and both initViews and loadData look it up by it, so
        // all three uses must match.
        private const val VIDEO_FRAGMENT_TAG = "VideoFragmentInMic"
    }

    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
    }

    override fun initViews() {
        super.initViews()
        val videoFragment = childFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG)
        // An existing player fragment is kept (reattached if detached), and only the mode switch
        // is applied.
        if (videoFragment != null) {
            if (videoFragment.isDetached) {
                childFragmentManager.beginTransaction().attach(videoFragment).commit()
            }
            viewModel.getRoomMicModes()?.let { switchMicMode(it.first, it.second) }
            return
        }
        // With no current room, the id falls back to 0L. The role passed to the player is the
        // current user's role, taken from memberViewModel.
        val roomId = CurrentRoom.roomId() ?: 0L
        val videoPlayer = YoutubeModule.getVideoPlayerFragment(roomId, memberViewModel.getRoomRole(ProfileManager.getMyUid()))
        // getVideoPlayerFragment may return something that is not a Fragment. In that case nothing
        // is attached and only a debug line is logged.
        if (videoPlayer is Fragment) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_video, videoPlayer, VIDEO_FRAGMENT_TAG)
            transaction.commit()
            // The mode switch runs only on the path where a player was added, so a failed player
            // creation also skips it.
            viewModel.getRoomMicModes()?.let { switchMicMode(it.first, it.second) }
        } else {
            Logger.d(TAG, "init videoPlayer fragment fail, for YoutubeModule.getVideoPlayerFragment() is null.")
        }
    }

    override fun loadData() {
        super.loadData()
        val videoFragment = childFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG)
        if (videoFragment is BaseFragment) {
            if (videoFragment.isFragmentActive()) {
                // Only an active player gets onNewIntent, and it is called with a null intent.
                videoFragment.onNewIntent(null)
            }
        }
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // ROOM_MIC_VIDEO_ROOM is not forwarded, so staying in video mode changes nothing here.
        // Other modes reach the parent only if it is a MicSeatFragment; otherwise they are
        // dropped.
        if (mode != RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
            (parentFragment as? MicSeatFragment)?.switchMicMode(mode, layout)
        }
    }

    override fun openSuperMic(isOpen: Boolean, isUse: Boolean) {
    }
}
