/*
 * Returns a new RoomViewModelFactory as the ViewModelProvider.Factory each time it is invoked; no
 * instance is cached between calls.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object RoomSummaryFragmentMemberViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
