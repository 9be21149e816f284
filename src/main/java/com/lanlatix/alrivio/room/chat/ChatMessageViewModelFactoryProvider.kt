/*
 * Creates a fresh RoomViewModelFactory each time a ViewModel factory is requested.
 */
package com.lanlatix.alrivio.room.chat

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object ChatMessageViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
