/*
 * Produces a ViewModelProvider.Factory by building a fresh RoomViewModelFactory each time invoke
 * runs, so no factory instance is shared.
 */
package com.lanlatix.alrivio.room.chatroom

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object ChatRoomFragmentSeatViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
      return RoomViewModelFactory()
    }
}
