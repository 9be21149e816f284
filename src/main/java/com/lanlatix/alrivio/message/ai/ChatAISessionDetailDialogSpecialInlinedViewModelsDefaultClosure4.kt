/*
 * Supplies creation extras for a view model, preferring those from an explicit producer and
 * otherwise falling back to the owner's defaults.
 */
package com.lanlatix.alrivio.message.ai

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class ChatAISessionDetailDialogSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // When extrasProducer is null or returns null, the owner is resolved; an owner without a
        // default factory yields CreationExtras.Empty.
        return extrasProducer?.invoke() ?:
        ownerDelegate.value.run { (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    }
}
