/*
 * Supplies a ViewModelProvider.Factory by constructing a new RoomViewModelFactory on every invoke,
 * with nothing cached between calls.
 */
package com.lanlatix.alrivio.room.chatroom

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object ChatRoomFragmentMemberViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
      return RoomViewModelFactory()
    }
}
