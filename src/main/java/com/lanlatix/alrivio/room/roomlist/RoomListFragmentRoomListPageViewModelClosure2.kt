/*
 * A function object that returns a new RoomViewModelFactory on every call, for use wherever a
 * factory producer is expected.
 */
package com.lanlatix.alrivio.room.roomlist

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomListFragmentRoomListPageViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
