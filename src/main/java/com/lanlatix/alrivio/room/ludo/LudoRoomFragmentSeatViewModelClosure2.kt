/*
 * Returns a ViewModelProvider.Factory when invoked, building a new RoomViewModelFactory on every
 * call.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object LudoRoomFragmentSeatViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
