/*
 * Lays out the wedding room's mic seats and drives a red packet entry drawn over them. Each seat
 * view is bound to one mic index. The red packet part watches an activity-scoped view model for
 * info, progress and headline events, loads SVGA artwork by type, sizes a progress bar and runs a
 * per-second countdown posted on the root view. The countdown keeps its state in countTimeLeft,
 * which countdown() sets and a self-rescheduling runnable decrements until stopCountDownTimer puts
 * the amount text back. Clicks on the entry go to a callback the host sets through
 * setOnWeddingRedPacketClick.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import androidx.fragment.app.viewModels
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.databinding.FragmentSeatsTemplateWeddingRoomBinding
import com.lanlatix.alrivio.room.micseat.BaseSeatsTemplate
import com.lanlatix.alrivio.room.micseat.MicSeatFragment
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.wedding.data.countdownBgUrl
import com.lanlatix.alrivio.room.wedding.datasource.WeddingRedPacketViewModel
import com.opensource.svgaplayer.SvgaDrawable as SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import redpacket.WeddingRedPacketIconUrls
import click.clicks as singleClick
import viewutil.hide
import viewutil.show
import java.net.URL
import kotlin.math.max
import kotlin.math.min

/**
 * Handles only ROOM_MIC_WEDDING_ROOM itself and passes any other mic mode up to the parent
 * fragment.
 */
class WeddingRoomSeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_wedding_room) {

    override val viewModel: RoomSeatViewModel by viewModels()

    private val binding by fragmentViewBinding(FragmentSeatsTemplateWeddingRoomBinding::bind)

    // Shared with the activity so other parts of the room see the same red packet state.
    private val redPacketViewModel by viewModels<WeddingRedPacketViewModel>({ requireActivity() })
    /**
     * Seconds left on the countdown, shared by countdown(), the tick runnable and updateCountDown;
     * starts at 0, so no tick is scheduled until countdown() sets a positive value.
     */
    private var countTimeLeft = 0

    /**
     * Stays null until the host calls setOnWeddingRedPacketClick; while null, clicks on the entry
     * do nothing.
     */
    private var weddingRedPacketOnClickCallback : (() -> Unit)? = null

    /**
     * The owner index is the groom, MIC_1 the bride, MIC_2 the MC, and MIC_3 to MIC_14 map in
     * order to partners 01 to 12, making 15 seats.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.seatGroom)
        setSeatView(MicIndex.MIC_1, binding.seatBride)
        setSeatView(MicIndex.MIC_2, binding.seatMc)
        setSeatView(MicIndex.MIC_3, binding.seatPartner01)
        setSeatView(MicIndex.MIC_4, binding.seatPartner02)
        setSeatView(MicIndex.MIC_5, binding.seatPartner03)
        setSeatView(MicIndex.MIC_6, binding.seatPartner04)
        setSeatView(MicIndex.MIC_7, binding.seatPartner05)
        setSeatView(MicIndex.MIC_8, binding.seatPartner06)
        setSeatView(MicIndex.MIC_9, binding.seatPartner07)
        setSeatView(MicIndex.MIC_10, binding.seatPartner08)
        setSeatView(MicIndex.MIC_11, binding.seatPartner09)
        setSeatView(MicIndex.MIC_12, binding.seatPartner10)
        setSeatView(MicIndex.MIC_13, binding.seatPartner11)
        setSeatView(MicIndex.MIC_14, binding.seatPartner12)
    }

    override fun initViews() {
        super.initViews()
        // A null result skips the mode switch; otherwise first is the mode and second the layout.
        val roomMicModes = viewModel.getRoomMicModes()
        if (roomMicModes != null) {
            switchMicMode(roomMicModes.first, roomMicModes.second)
        }
        binding.roomWeddingPrivilegeEntry.root.singleClick {
            weddingRedPacketOnClickCallback?.invoke()
        }
    }

    override fun loadData() {
        super.loadData()

        // If there is no room id, no red packet info is requested and the entry stays as laid out.
        val roomId = RoomManager.getRoomId()?.toLong()
        if (roomId != null) {
            redPacketViewModel.getWeddingRedPacketInfo(roomId)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The icon is refreshed on every info value, but the amount is written only while the text
        // is empty, so an amount already set by a progress update is not overwritten by later
        // info.
        redPacketViewModel.getInfoData().observe(viewLifecycleOwner) {
            showWeddingRedPacketIcon(it.type)

            if (binding.roomWeddingPrivilegeEntry.tvRedPacketValue.text.isEmpty()) {
                binding.roomWeddingPrivilegeEntry.root.show()
                binding.roomWeddingPrivilegeEntry.tvRedPacketValue.text = it.amount.toString()
            }

            if (it.countdown > 0) {
                countdown(it.countdown)
            }
        }

        // The triple carries type, amount and progress fraction in that order; the entry is shown
        // and its amount replaced on every update.
        redPacketViewModel.getProgressData().observe(viewLifecycleOwner) {
            binding.roomWeddingPrivilegeEntry.root.show()
            binding.roomWeddingPrivilegeEntry.tvRedPacketValue.text = it.second.toString()
            showWeddingRedPacketProgress(it.first, it.third)
        }

        // The event's uid is compared with the value RoomManager.getRoomId() returns; only a match
        // shows the icon and starts a fixed 60-second countdown.
        redPacketViewModel.getHeadlineData().observeEvent(viewLifecycleOwner) {
            val uid: Long? = RoomManager.getRoomId()

            if (uid != null && it.uid == uid) {
                showWeddingRedPacketIcon(it.type)
                countdown(60)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending tick and resets the entry, but stopCountDownTimer returns early if
        // isFragmentActive() is false.
        stopCountDownTimer()
    }

    fun setOnWeddingRedPacketClick(block: () -> Unit) {
        weddingRedPacketOnClickCallback = block
    }

    private fun showWeddingRedPacketIcon(type: Int) {
        if (!isFragmentActive()) return
        // Only types 1..3 have their own artwork.
        val weddingRedPacketType = min(max(type, 1), 3)
        // With the clamp, type 0 loads the type 1 artwork, type 7 the type 3 artwork and type 2
        // its own.
        val url = WeddingRedPacketIconUrls.getIconUrl(weddingRedPacketType)
        // The icon and the effect decode independently. Each callback checks isFragmentActive()
        // again before touching the binding, and an error leaves the view's previous drawable in
        // place.
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!isFragmentActive()) return
                val drawable = SVGADrawable(videoItem)
                binding.roomWeddingPrivilegeEntry.svgaRedPacketIcon.setImageDrawable(drawable)
                binding.roomWeddingPrivilegeEntry.svgaRedPacketIcon.startAnimation()
            }

            override fun onError() {
            }
        })
        val effectUrl = WeddingRedPacketIconUrls.getEffectUrl(weddingRedPacketType)
        parser.decodeFromURL(URL(effectUrl), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!isFragmentActive()) return
                val drawable = SVGADrawable(videoItem)
                binding.roomWeddingPrivilegeEntry.svgaRedPacketEffect.setImageDrawable(drawable)
                binding.roomWeddingPrivilegeEntry.svgaRedPacketEffect.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    private fun showWeddingRedPacketProgress(type: Int, progress: Float) {
        if (!isFragmentActive()) return

        // Here there is no clamp: types 1 and 2 get their own colors and every other type, 3 and 0
        // included, gets the third color.
        val colorRes = when (type) {
            1 -> R.color.color_FF925BF3
            2 -> R.color.color_FFFF00C3
            else -> R.color.color_FFFF115F
        }

        binding.roomWeddingPrivilegeEntry.viewProgress.setBackgroundColor(
            ResourceUtils.getColor(colorRes)
        )
        // Worked value: progress 0.5 gives 0.5 * 26 + 6 = 19dp. The progress is not clamped, so
        // 1.5 would give 45dp.
        val layoutParams = binding.roomWeddingPrivilegeEntry.viewProgress.layoutParams
        // Bar grows from 6dp (empty) to 32dp (full).
        layoutParams.height = (ScreenUtil.dpToPx(progress * 26 + 6))

        // The params are assigned back so the view picks up the new height.
        binding.roomWeddingPrivilegeEntry.viewProgress.layoutParams = layoutParams
    }

    /**
     * The parameter shadows the field, so this. is needed to store it. Calling again during a
     * running countdown restarts it from the new value, because startCountDownTimer removes the
     * pending tick first.
     */
    private fun countdown(countTimeLeft: Int) {
        if (!isFragmentActive()) return

        this.countTimeLeft = countTimeLeft
        binding.roomWeddingPrivilegeEntry.tvRedPacketValue.hide()
        binding.roomWeddingPrivilegeEntry.tvCountdown.show()

        val url = countdownBgUrl
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!isFragmentActive()) return

                val drawable = SVGADrawable(videoItem)
                binding.roomWeddingPrivilegeEntry.svgaCountdownBg.setImageDrawable(drawable)
                binding.roomWeddingPrivilegeEntry.svgaCountdownBg.startAnimation()
            }

            override fun onError() {
            }
        })

        startCountDownTimer()
    }

    /**
     * Trace for countdown(3): the ticks show 2s, 1s and 0s one second apart, and then
     * stopCountDownTimer runs, so the starting value itself is never displayed.
     */
    private fun startCountDownTimer() {
        if (!isFragmentActive()) return

        if (countTimeLeft <= 0) {
            stopCountDownTimer()
        } else {
            // Removing first keeps at most one tick pending, even when countdown() is called
            // repeatedly.
            binding.root.removeCallbacks(countDownUpdateTask)
            binding.root.postDelayed(countDownUpdateTask, 1000L)
        }
    }

    /**
     * Swaps the countdown text back to the amount, stops the background animation and cancels any
     * pending tick.
     */
    private fun stopCountDownTimer() {
        if (!isFragmentActive()) return

        binding.roomWeddingPrivilegeEntry.tvRedPacketValue.show()
        binding.roomWeddingPrivilegeEntry.tvCountdown.hide()
        binding.roomWeddingPrivilegeEntry.svgaCountdownBg.stopAnimation()
        binding.root.removeCallbacks(countDownUpdateTask)
    }

    /**
     * Each tick decrements, redraws, and then either schedules the next tick or stops once the
     * value reaches zero.
     */
    private val countDownUpdateTask: Runnable = Runnable {
        countTimeLeft--
        updateCountDown()
        startCountDownTimer()
    }

    private fun updateCountDown() {
        if (!isFragmentActive()) return
        if (countTimeLeft >= 0) {
            binding.roomWeddingPrivilegeEntry.tvCountdown.show()
            binding.roomWeddingPrivilegeEntry.tvCountdown.text = "${max(0, countTimeLeft)}s"
        } else {
            binding.roomWeddingPrivilegeEntry.tvCountdown.hide()
        }
    }

    /**
     * The wedding mode is already what this template shows, so it is ignored. Other modes are
     * dropped if the parent is not a MicSeatFragment.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        when (mode) {
            RoomMicMode.ROOM_MIC_WEDDING_ROOM -> {}
            else -> {
                val fragment = parentFragment as? MicSeatFragment
                fragment?.switchMicMode(mode, layout)
            }
        }
    }

    override fun openSuperMic(isOpen: Boolean, isSuper: Boolean) {
    }

    companion object {
        const val TAG = "WeddingRoomSeatsTemplate"
    }
}
