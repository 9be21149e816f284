/*
 * Supplies the factory for room view models; each invocation constructs a new RoomViewModelFactory
 * rather than reusing one.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object GameRoomOnlineUserFragmentMemberViewModelClosure2 : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
