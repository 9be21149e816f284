/*
 * Supplies a fresh RoomViewModelFactory on every invocation, as a no-argument function that yields
 * a ViewModelProvider.Factory.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object GameRoomSettingFragmentMemberViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
