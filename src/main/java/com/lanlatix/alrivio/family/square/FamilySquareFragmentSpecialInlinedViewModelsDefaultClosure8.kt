/*
 * Builds the CreationExtras used for view model creation, trying the given producer before the
 * owner's defaults.
 */
package com.lanlatix.alrivio.family.square

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure8(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A missing producer or a null result resolves the owner; owners without default extras
        // fall back to CreationExtras.Empty.
        return extrasProducer?.invoke() ?: with(ownerDelegate.value) {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
