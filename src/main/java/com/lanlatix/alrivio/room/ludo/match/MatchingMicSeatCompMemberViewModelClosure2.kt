/*
 * Stateless singleton producer that builds a new RoomViewModelFactory instance on every call
 * rather than reusing one.
 */
package com.lanlatix.alrivio.room.ludo.match

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object MatchingMicSeatCompMemberViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = RoomViewModelFactory()
}
