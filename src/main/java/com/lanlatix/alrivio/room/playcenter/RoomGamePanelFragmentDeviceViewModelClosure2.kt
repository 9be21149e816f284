/*
 * Supplies a new RoomViewModelFactory on each invocation, for use wherever a
 * ViewModelProvider.Factory producer is expected.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.lifecycle.ViewModelProvider

import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomGamePanelFragmentDeviceViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
