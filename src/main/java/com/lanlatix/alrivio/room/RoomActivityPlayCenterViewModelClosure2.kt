/*
 * A stateless singleton function object that creates a separate RoomViewModelFactory each time it
 * is invoked, keeping no state.
 */
package com.lanlatix.alrivio.room

import androidx.lifecycle.ViewModelProvider

import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 创建PlayCenterViewModel所用的Factory
 */
internal object RoomActivityPlayCenterViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
