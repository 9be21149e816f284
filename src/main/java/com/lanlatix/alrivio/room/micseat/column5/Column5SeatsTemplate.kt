/*
 * Lays out a room's mic seats in a five-column grid: it binds the owner, super mic and twenty
 * numbered seat views to their MicIndex slots, and shows or hides seats 16 to 20 to switch between
 * the 15 and 20 seat layouts. Mic modes other than normal, and layouts it doesn't handle, go to a
 * parent MicSeatFragment. Once views are set up, initViews applies the view model's current modes.
 * Two view model streams feed SeatBadgeUpdater together with the effect views, and the updater is
 * cleared when the view is destroyed.
 */
package com.lanlatix.alrivio.room.micseat.column5

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentBinding
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.databinding.FragmentSeatsTemplateColumn5Binding
import com.lanlatix.alrivio.room.micseat.BaseSeatsTemplate
import com.lanlatix.alrivio.room.micseat.MicSeatFragment
import com.lanlatix.alrivio.room.micseat.decor.IDexuleMicDecorApi
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.opensource.svgaplayer.SVGAImageView
import seateffect.SeatBadgeUpdater
import kotlin.LazyThreadSafetyMode
import com.lanlatix.alrivio.module.couple.CoupleModule as AnalyticsManager
import viewutil.ViewVisibilityUtils

class Column5SeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, RoomSeatViewModel>(R.layout.fragment_seats_template_column5) {

    companion object {

        private const val TAG = "Column5SeatsTemplate"
    }

    /**
     * The androidx viewModels() delegate scopes this view model to this fragment, not to the
     * parent MicSeatFragment.
     */
    override val viewModel: RoomSeatViewModel by viewModels()

    private val binding by fragmentBinding(FragmentSeatsTemplateColumn5Binding::bind)

    override val numberOfColumn: Int = 5


    /**
     * These are seventeen effect views handed to SeatBadgeUpdater as one list. The list is
     * built from the binding on each read, so it must only be read while the view exists, as in
     * the observers below.
     */
    private val viewList get() = run {
        listOf<SVGAImageView>(
            binding.svgaEffect1,
            binding.svgaEffect2,
            binding.svgaEffect3,
            binding.svgaEffect4,
            binding.svgaEffect5,
            binding.svgaEffect6,
            binding.svgaEffect7,
            binding.svgaEffect8,
            binding.svgaEffect9,
            binding.svgaEffect10,
            binding.svgaEffect11,
            binding.svgaEffect12,
            binding.svgaEffect13,
            binding.svgaEffect14,
            binding.svgaEffect15,
            binding.svgaEffect16,
            binding.svgaEffect17
        )
    }

    /**
     * Seats 16 to 20 stay bound in bindSeatViews, so switching layouts changes only their
     * visibility, not their slot mapping.
     */
    private fun switchTo15MicMode() {
        ViewVisibilityUtils.hide(binding.mic16)
        ViewVisibilityUtils.hide(binding.mic17)
        ViewVisibilityUtils.hide(binding.mic18)
        ViewVisibilityUtils.hide(binding.mic19)
        ViewVisibilityUtils.hide(binding.mic20)
    }
    private fun switchTo20MicMode() {
        ViewVisibilityUtils.show(binding.mic16)
        ViewVisibilityUtils.show(binding.mic17)
        ViewVisibilityUtils.show(binding.mic18)
        ViewVisibilityUtils.show(binding.mic19)
        ViewVisibilityUtils.show(binding.mic20)
    }
    /**
     * Every MicIndex from OWNER through MIC_20, plus SUPER_MIC, is bound, whichever layout is
     * showing.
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
        setSeatView(MicIndex.MIC_13, binding.mic13)
        setSeatView(MicIndex.MIC_14, binding.mic14)
        setSeatView(MicIndex.MIC_15, binding.mic15)
        setSeatView(MicIndex.MIC_16, binding.mic16)
        setSeatView(MicIndex.MIC_17, binding.mic17)
        setSeatView(MicIndex.MIC_18, binding.mic18)
        setSeatView(MicIndex.MIC_19, binding.mic19)
        setSeatView(MicIndex.MIC_20, binding.mic20)
    }

    fun getAllSeatsContainer(): ConstraintLayout {
        return binding.allSeatsContainer
    }

    fun getMemberSeatsContainer(): ConstraintLayout {
        return binding.memberSeatsContainer
    }

    override fun initViews() {
        super.initViews()

        // The pair is unpacked as (mode, layout). A null result leaves the seats as the layout
        // file declares them.
        viewModel.getRoomMicModes()?.let { (from, to) ->
            switchMicMode(from, to)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which
        // matters because viewList reads the binding.
        viewModel.micCpSetUpdates.observe(viewLifecycleOwner) { data ->
            SeatBadgeUpdater.updateBadges(data, viewList)
        }

        viewModel.micCpListChanges.observe(viewLifecycleOwner) { data ->
            if (data.size != 3) return@observe
            // A missing couple detail or a null frame value ends the update here.
            val text = AnalyticsManager.getCoupleDetail(data[2])?.couplePairAvatarFrame ?: return@observe
            // An empty frame string is treated the same as a missing one, so no text badge is
            // drawn.
            if (text.isEmpty()) return@observe
            SeatBadgeUpdater.updateBadgesWithText(data, viewList, text)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the base teardown leaves no badge state from this view for the next one.
        SeatBadgeUpdater.clear()
    }


    /**
     * Visibility is set before both the super mic and owner decors are told, and isOtherSwitch is
     * passed through unchanged. Both views must implement IDexuleMicDecorApi, or the casts throw.
     */
    override fun openSuperMic(isOpen: Boolean, isOtherSwitch: Boolean) {
        if (isOpen) {
            binding.superMic.visibility = View.VISIBLE
        } else {
            binding.superMic.visibility = View.GONE
        }
        (binding.superMic as IDexuleMicDecorApi).onDexuleMic(MicIndex.SUPER_MIC.index, isOtherSwitch)

        (binding.micOwner as IDexuleMicDecorApi).onDexuleMic(MicIndex.OWNER.index, isOtherSwitch)
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // With any mode other than normal, the parent handles the switch, for example a mode
        // paired with the 20 layout. If the parent isn't a MicSeatFragment, nothing happens.
        if (mode != RoomMicMode.ROOM_MIC_NORMAL) {
            (parentFragment as? MicSeatFragment)?.switchMicMode(mode, layout)
            return
        }

        // Only the 15 and 20 layouts are handled locally while the mode is normal. Any other
        // layout goes to the parent, just like a mode that isn't normal.
        when (layout) {
            RoomMicMode.ROOM_MIC_15_LAYOUT -> {
                switchTo15MicMode()
            }
            RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                switchTo20MicMode()
            }
            else -> {
                (parentFragment as? MicSeatFragment)?.switchMicMode(mode, layout)
                return
            }
        }

    }
}
