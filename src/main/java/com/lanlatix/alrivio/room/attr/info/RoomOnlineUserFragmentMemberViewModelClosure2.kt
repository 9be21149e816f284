/*
 * Supplies a view-model factory, building a new RoomViewModelFactory on each call instead of
 * reusing one.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomOnlineUserFragmentMemberViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
