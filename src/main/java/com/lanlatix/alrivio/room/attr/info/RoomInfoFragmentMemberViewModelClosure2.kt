/*
 * Produces a new RoomViewModelFactory on every call, so callers never share one factory instance.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

/**
 * Stateless singleton, so the same producer object can be handed to any number of ViewModel
 * delegates.
 */
internal object RoomInfoFragmentMemberViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
