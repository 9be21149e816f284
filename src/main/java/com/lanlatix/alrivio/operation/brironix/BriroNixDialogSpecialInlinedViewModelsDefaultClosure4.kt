/*
 * Supplies CreationExtras for a lazily resolved ViewModel owner: first the explicit producer, then
 * the owner's default extras, then CreationExtras.Empty.
 */
package com.lanlatix.alrivio.operation.brironix

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BriroNixDialogSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The producer returns non-null extras, so the lazy owner is resolved only when
        // extrasProducer is null.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
