/*
 * Resolves creation extras in order: the optional producer's result, then the lazy owner's
 * defaults if it implements HasDefaultViewModelProviderFactory, and otherwise
 * CreationExtras.Empty. A producer that returns null falls through the same way as an absent one.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomSettingFragmentSpecialInlinedViewModelsDefaultClosure13(private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
