/*
 * Chooses the CreationExtras for a view model request in order: the caller's extrasProducer when
 * one is given, else the owner's default extras, else CreationExtras.Empty.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MomentListFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: if (ownerDelegate.value is HasDefaultViewModelProviderFactory) {
            (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            // An owner without a default factory offers no extras, so an empty set is used.
            CreationExtras.Empty
        }
    }
}
