/*
 * Supplies a new RoomViewModelFactory on each invocation, for use as a ViewModelProvider factory.
 */
package com.lanlatix.alrivio.room.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object ActivityCompMemberViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
