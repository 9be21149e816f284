/*
 * Singleton function object that supplies a RoomViewModelFactory as the ViewModelProvider.Factory,
 * creating a new factory on each call.
 */
package com.lanlatix.alrivio.room.theme

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 房间座位ViewModel工厂
 */
internal object RoomThemePanelFragmentRoomSeatViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
