/*
 * Produces CreationExtras for view model creation, preferring the supplied producer and otherwise
 * falling back to defaults from the owner.
 */
package com.lanlatix.alrivio.family.square

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure13(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer, or one returning null, leads to the owner; an owner lacking
        // HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
        return extrasProducer?.invoke() ?: with(ownerDelegate.value) {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
