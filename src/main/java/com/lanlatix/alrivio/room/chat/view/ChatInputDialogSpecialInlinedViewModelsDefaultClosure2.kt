/*
 * Delegates wholly to the supplied owner producer, so each call runs it again.
 */
package com.lanlatix.alrivio.room.chat.view

import androidx.lifecycle.ViewModelStoreOwner

class ChatInputDialogSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner by ownerProducer
