/*
 * Creates a new RoomViewModelFactory on each call, for the caller's member view model.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomMemberInfoFragmentMemberViewModelClosure2 : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
