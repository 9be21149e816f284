/*
 * A singleton factory producer that constructs a new RoomViewModelFactory on every invocation.
 */
package com.lanlatix.alrivio.room.chat.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.RoomViewModelFactory

internal object ChatInputDialogChatMessageViewModelClosure2 : () -> ViewModelProvider.Factory by ::RoomViewModelFactory
