/*
 * Holds one shared function object that hands out a ViewModel factory whenever it is invoked.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

// 提供 memberViewModel 使用的 ViewModelFactory
internal object GameRoomDetailInfoFragmentMemberViewModelClosure2 : () -> ViewModelProvider.Factory {
    /**
     * Builds a fresh RoomViewModelFactory on every call; nothing is cached here.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
