/*
 * Produces creation extras: the supplied producer's result when a producer is given, otherwise the
 * owner's default extras, or CreationExtras.Empty when the owner has none. The owner is resolved
 * only when no producer is given.
 */
package com.lanlatix.alrivio.room.chat.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ChatInputDialogSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras by ({
    extrasProducer?.invoke() ?: run {
        val owner = ownerDelegate.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
})
