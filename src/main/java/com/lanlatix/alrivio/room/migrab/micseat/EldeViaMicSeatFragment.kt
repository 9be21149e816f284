/*
 * Puts the mic-seat layout on screen and passes mic mode changes on to the room's seat state. Once
 * the view exists, a fresh EldeViaDefaultSeatsTemplate child fragment fills the seats container.
 * switchMicMode writes to a RoomSeatViewModel scoped to the activity, so other fragments of that
 * activity see the same mode.
 */
package com.lanlatix.alrivio.room.migrab.micseat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.micseat.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.migrab.micseat.defaults.EldeViaDefaultSeatsTemplate
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

class EldeViaMicSeatFragment : BaseFragment(R.layout.fragment_mic_grab_mic_seat) {

    companion object {
        private const val TAG = "EldeViaMicSeatFragment"
    }

    /**
     * The activity is the owner, so the instance is shared across fragments; it can only be read
     * once this fragment is attached.
     */
    private val roomSeatViewModel by viewModels<RoomSeatViewModel>(ownerProducer = { requireActivity() }, factoryProducer = { RoomViewModelFactory() })

    private fun switchToDefaultSeatsTemplate() {
        val fragment = EldeViaDefaultSeatsTemplate()
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, fragment)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // replace swaps out whatever already sits in the container, so a recreated view does not
        // stack a second template.
        switchToDefaultSeatsTemplate()
    }

    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        // The mic-grab room mode is dropped here and the view model keeps its current mode.
        if (mode == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) {
            return
        }
        roomSeatViewModel.updateRoomMicMode(mode)
    }
}
