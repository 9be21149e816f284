/*
 * Supplies a ViewModel factory by building a new RoomViewModelFactory on every call.
 */
package com.lanlatix.alrivio.room.chat

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object AttrViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
