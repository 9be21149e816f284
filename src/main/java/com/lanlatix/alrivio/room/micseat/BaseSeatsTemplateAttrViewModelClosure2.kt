/*
 * Returns a new RoomViewModelFactory on each call, for use as a view-model factory provider.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object BaseSeatsTemplateAttrViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke() = RoomViewModelFactory()
}
