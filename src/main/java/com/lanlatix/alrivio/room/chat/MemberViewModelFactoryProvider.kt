/*
 * Builds a new RoomViewModelFactory on every call for ViewModel creation.
 */
package com.lanlatix.alrivio.room.chat

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object MemberViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
