/*
 * Delegates to the supplied owner producer, which runs again on each call.
 */
package com.lanlatix.alrivio.room.chat.view

import androidx.lifecycle.ViewModelStoreOwner

class ChatInputDialogSpecialInlinedViewModelsDefaultClosure7(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner by ownerProducer
