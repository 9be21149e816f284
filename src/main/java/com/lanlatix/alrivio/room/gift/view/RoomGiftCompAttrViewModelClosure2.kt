/*
 * Singleton lambda object that builds a new RoomViewModelFactory every time it is invoked, serving
 * as a factory producer.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomGiftCompAttrViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
