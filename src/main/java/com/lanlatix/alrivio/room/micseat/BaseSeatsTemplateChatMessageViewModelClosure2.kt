/*
 * Returns a new RoomViewModelFactory on every invocation, and nothing is cached between calls.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object BaseSeatsTemplateChatMessageViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke() = RoomViewModelFactory()
}
