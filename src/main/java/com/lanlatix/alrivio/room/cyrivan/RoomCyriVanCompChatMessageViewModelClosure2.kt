/*
 * Creates and returns a new RoomViewModelFactory on every call, for use wherever a view model
 * factory producer is expected.
 */
package com.lanlatix.alrivio.room.cyrivan

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomCyriVanCompChatMessageViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
