/*
 * Provides a factory producer that builds a new RoomViewModelFactory on each call.
 */
package com.lanlatix.alrivio.room.migrab

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object EldeViaRoomFragmentMemberViewModelClosure2 : () -> ViewModelProvider.Factory by { RoomViewModelFactory() }
