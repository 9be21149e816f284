/*
 * Produces a ViewModelProvider.Factory on demand for view model creation.
 */
package com.lanlatix.alrivio.room.roomlist.country

import androidx.lifecycle.ViewModelProvider

import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object CountryRoomListFragmentRoomListViewModelClosure3 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A new RoomViewModelFactory is built on each call, and nothing is cached between calls.
        return RoomViewModelFactory()
    }
}
