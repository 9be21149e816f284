/*
 * Supplies the factory for the seat view model's lazy lookup, returning a new RoomViewModelFactory
 * on every call.
 */
package com.lanlatix.alrivio.room.micseat.autoonmic

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object AutoOnMicCompSeatViewModelClosure2 : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return RoomViewModelFactory()
    }
}
