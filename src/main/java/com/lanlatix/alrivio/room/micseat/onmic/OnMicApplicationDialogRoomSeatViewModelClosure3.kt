/*
 * Each invoke constructs a separate RoomViewModelFactory, exposed only through the
 * ViewModelProvider.Factory interface, so nothing room-specific leaks to the caller.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import androidx.lifecycle.ViewModelProvider

import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object OnMicApplicationDialogRoomSeatViewModelClosure3 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
