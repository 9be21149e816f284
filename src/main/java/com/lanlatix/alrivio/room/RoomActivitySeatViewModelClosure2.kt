/*
 * A stateless singleton function that returns a newly constructed RoomViewModelFactory on every
 * invocation and holds no fields.
 */
package com.lanlatix.alrivio.room

import androidx.lifecycle.ViewModelProvider

import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * 创建SeatViewModel所用的Factory
 */
internal object RoomActivitySeatViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
