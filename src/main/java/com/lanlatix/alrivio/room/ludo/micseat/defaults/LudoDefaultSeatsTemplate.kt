/*
 * Default Ludo seat layout with the owner seat and seven numbered mic seats. bindSeatViews links
 * each MicIndex to its view in the inflated layout. Mic mode changes are sent up to the hosting
 * LudoMicSeatFragment, which updates the shared seat view model.
 */
package com.lanlatix.alrivio.room.ludo.micseat.defaults

import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.databinding.FragmentLudoSeatsTemplateDefaultBinding
import com.lanlatix.alrivio.room.ludo.micseat.LudoMicSeatFragment
import com.lanlatix.alrivio.room.micseat.BaseSeatsTemplate
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.data.MicIndex

class LudoDefaultSeatsTemplate : BaseSeatsTemplate<BaseDefaultSeatView, RoomSeatViewModel>(R.layout.fragment_ludo_seats_template_default) {

    /**
     * Obtained without an owner producer, so it is scoped to this template fragment rather than to
     * the activity.
     */
    override val viewModel by viewModels<RoomSeatViewModel>()

    private val binding by viewBinding(FragmentLudoSeatsTemplateDefaultBinding::bind)

    companion object {
        private const val TAG = "LudoDefaultSeatsTemplate"
    }

    /**
     * Reads the view binding, so it must run only after this fragment's view has been created.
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
    }

    override fun openSuperMic(isSuper: Boolean, reportEnable: Boolean) {
    }

    override fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // The Ludo room mode stops here. Other modes reach the parent only when it is a
        // LudoMicSeatFragment; otherwise the safe cast gives null and the call does nothing.
        if (mode == RoomMicMode.ROOM_MIC_LUDO_ROOM) return
        (parentFragment as? LudoMicSeatFragment)?.switchMicMode(mode, layout)
    }
}
