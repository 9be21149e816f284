/*
 * Singleton lambda object that builds a new RoomViewModelFactory on every call, for use as a
 * factory producer.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomGiftCompDeviceViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
