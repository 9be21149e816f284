/*
 * Builds a new RoomViewModelFactory on every invoke and hands it back as a plain
 * ViewModelProvider.Factory, so callers never share one instance.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import androidx.lifecycle.ViewModelProvider

import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object OnMicApplicationDialogMemberViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
