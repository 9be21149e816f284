/*
 * Returns a new RoomViewModelFactory on every call, for the caller to build its view model with.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomMemberInfoFragmentDeviceViewModelClosure2 : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
