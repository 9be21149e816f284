/*
 * Produces the CreationExtras for a view model. Extras from extrasProducer win. Otherwise it uses
 * the default extras of the owner from the Lazy, and if the owner has none, CreationExtras.Empty.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityGiftContentFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
                var backingField = extrasProducer?.invoke()
        // Returning here means ownerDelegate is never read, so the owner is not created when
        // extras are supplied.
        if (backingField != null) return backingField
        var owner = ownerDelegate.value
        var result: CreationExtras? = null
        if (owner is HasDefaultViewModelProviderFactory) {
            result = owner.defaultViewModelCreationExtras
        }
        // Empty covers owners that do not implement HasDefaultViewModelProviderFactory.
        return result ?: CreationExtras.Empty
    }
}
