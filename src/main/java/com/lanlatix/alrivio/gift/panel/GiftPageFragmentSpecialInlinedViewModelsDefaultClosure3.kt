/*
 * Resolves CreationExtras: the producer's result if any, else the owner's default extras, else
 * CreationExtras.Empty.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class GiftPageFragmentSpecialInlinedViewModelsDefaultClosure3(val extrasProducer: (() -> CreationExtras)?,
                                             val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * The run block, and so the lazy owner, is reached only when extrasProducer is null or returns
     * null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        val owner = ownerDelegate.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
