/*
 * Shows the default mic seat layout. It binds each mic index to its seat view and shows or hides
 * four extra seats according to the room's mic mode and layout. Modes other than ROOM_MIC_NORMAL,
 * and the 15, 20 and wedding layouts, are passed to the parent MicSeatFragment. Seat-info lists
 * from RoomSeatViewModel go to SeatBadgeUpdater together with this view's animation views, and the
 * updater is cleared when the view is destroyed.
 */
package com.lanlatix.alrivio.room.micseat.defaults

import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.databinding.FragmentSeatsTemplateDefaultBinding
import com.lanlatix.alrivio.room.micseat.BaseSeatsTemplate
import com.lanlatix.alrivio.room.micseat.MicSeatFragment
import com.lanlatix.alrivio.room.micseat.decor.IDexuleMicDecorApi
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import seateffect.SeatBadgeUpdater

class DefaultSeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_default) {

    override val viewModel by viewModels<RoomSeatViewModel>()
    private val binding by viewBindings(FragmentSeatsTemplateDefaultBinding::bind)

    /**
     * Column count reported to BaseSeatsTemplate for this layout.
     */
    override val numberOfColumn: Int = 4

    val allSeatsContainer: ConstraintLayout
        get() = binding.allSeatsContainer

    val memberSeatsContainer: ConstraintLayout
        get() = binding.memberSeatsContainer

    // Animation views handed to SeatBadgeUpdater, in seat order
    private val viewList
        get() = listOf(
            binding.svgaSeat0, binding.svgaSeat1, binding.svgaSeat2, binding.svgaSeat3, binding.svgaSeat4,
            binding.svgaSeat5, binding.svgaSeat6, binding.svgaSeat7, binding.svgaSeat8, binding.svgaSeat9
        )

    /**
     * Applies the stored mode pair once when the view is created, so the seats match the room
     * before any update arrives. If getRoomMicModes returns null, the layout stays as inflated.
     */
    override fun initViews() {
        super.initViews()
        viewModel.getRoomMicModes()?.let {
            switchMicMode(it.first, it.second)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.apply {
            // Each emission passes the whole list and all ten animation views to updateBadges.
            micCpSetUpdates.observe(viewLifecycleOwner) { seatInfoList ->
                SeatBadgeUpdater.updateBadges(seatInfoList, viewList)
            }
        }
        viewModel.apply {
            micCpListUpdates.observe(viewLifecycleOwner) { seatInfoList ->
                // Only a three-entry list is handled; its third entry selects the sequence
                if (seatInfoList.size != 3) return@observe
                // Nothing is shown when the third entry has no detail or the detail's
                // couplePairAvatarFrame is null or empty.
                val sequence = AnalyticsManager.getCoupleDetail(seatInfoList[2])?.couplePairAvatarFrame
                if (sequence.isNullOrEmpty()) return@observe
                SeatBadgeUpdater.showBadge(seatInfoList, viewList, sequence)
            }
        }
    }

    /**
     * Clears SeatBadgeUpdater after the base teardown, because the views in viewList belong to the
     * binding that is being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SeatBadgeUpdater.clear()
    }

    /**
     * SUPER_MIC and mic9 to mic12 are bound even while hidden, so a layout switch only has to
     * change their visibility.
     */
    override fun bindSeatViews() {
        setSeatView(MicIndex.OWNER, binding.micOwner)
        setSeatView(MicIndex.MIC_1, binding.mic1)
        setSeatView(MicIndex.MIC_2, binding.mic2)
        setSeatView(MicIndex.MIC_3, binding.mic3)
        setSeatView(MicIndex.MIC_4, binding.mic4)
        setSeatView(MicIndex.MIC_5, binding.mic5)
        setSeatView(MicIndex.MIC_6, binding.mic6)
        setSeatView(MicIndex.MIC_7, binding.mic7)
        setSeatView(MicIndex.MIC_8, binding.mic8)
        setSeatView(MicIndex.SUPER_MIC, binding.superMic)
        setSeatView(MicIndex.MIC_9, binding.mic9)
        setSeatView(MicIndex.MIC_10, binding.mic10)
        setSeatView(MicIndex.MIC_11, binding.mic11)
        setSeatView(MicIndex.MIC_12, binding.mic12)
    }

    /**
     * The decor for the super mic and the owner seat is applied on every call, whether open is
     * true or false, using the night theme flag.
     */
    override fun openSuperMic(open: Boolean, isNightTheme: Boolean) {
        binding.superMic.isVisible = open
        (binding.superMic as IDexuleMicDecorApi).onDexuleMic(MicIndex.SUPER_MIC.index, isNightTheme)
        (binding.micOwner as IDexuleMicDecorApi).onDexuleMic(MicIndex.OWNER.index, isNightTheme)
    }

    private fun switchTo13MicMode() {
        binding.mic9.isVisible = true
        binding.mic10.isVisible = true
        binding.mic11.isVisible = true
        binding.mic12.isVisible = true
    }

    private fun switchTo9MicMode() {
        binding.mic9.isVisible = false
        binding.mic10.isVisible = false
        binding.mic11.isVisible = false
        binding.mic12.isVisible = false
    }

    /**
     * For example, ROOM_MIC_NORMAL with ROOM_MIC_12_LAYOUT shows mic9 to mic12, giving the owner
     * plus 12 seats. ROOM_MIC_NORMAL with any unlisted layout hides them, leaving the owner plus
     * 8. When the parent is not a MicSeatFragment, delegated cases change nothing.
     */
    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode != RoomMicMode.ROOM_MIC_NORMAL) {
            (parentFragment as? MicSeatFragment)?.switchMicMode(mode, layout)
            return
        }

        when (layout) {
            RoomMicMode.ROOM_MIC_12_LAYOUT -> {
                switchTo13MicMode()
            }
            // These layouts are not built here, so the parent handles them even in normal mode.
            RoomMicMode.ROOM_MIC_15_LAYOUT,
            RoomMicMode.ROOM_MIC_20_LAYOUT,
            RoomMicMode.ROOM_MIC_WEDDING_LAYOUT -> {
                (parentFragment as? MicSeatFragment)?.switchMicMode(mode, layout)
            }
            else -> {
                switchTo9MicMode()
            }
        }
    }

    companion object {
        private const val TAG = "DefaultSeatsTemplate"
    }

}
