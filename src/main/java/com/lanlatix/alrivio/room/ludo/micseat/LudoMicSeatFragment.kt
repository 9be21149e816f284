/*
 * Hosts the Ludo room's mic seat area. Once its view exists, it puts the default seat template
 * into its seat container. It passes mic mode changes from that template on to the activity-wide
 * seat view model, except the Ludo room mode.
 */
package com.lanlatix.alrivio.room.ludo.micseat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.ludo.micseat.defaults.LudoDefaultSeatsTemplate
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

class LudoMicSeatFragment : BaseFragment(R.layout.fragment_ludo_mic_seat) {

    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { RoomViewModelFactory() }
    )

    companion object {
        private const val TAG = "LudoMicSeatFragment"
    }

    private fun switchToDefaultSeatsTemplate() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, LudoDefaultSeatsTemplate())
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToDefaultSeatsTemplate()
    }

    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // The Ludo room mode is dropped here, so only other modes reach the view model.
        if (mode == RoomMicMode.ROOM_MIC_LUDO_ROOM) return
        roomSeatViewModel.updateRoomMicMode(mode)
    }

}
