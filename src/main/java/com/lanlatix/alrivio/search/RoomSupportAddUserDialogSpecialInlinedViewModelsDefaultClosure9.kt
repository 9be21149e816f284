/*
 * Builds the creation extras for a view model factory, and the owner is touched only if the
 * optional producer gives no extras.
 */
package com.lanlatix.alrivio.search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras: the producer's when given, else the owner's defaults, else empty extras.
 */
class RoomSupportAddUserDialogSpecialInlinedViewModelsDefaultClosure9(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Resolving the owner here rather than up front leaves it unresolved whenever the producer
        // supplies extras, and an owner without a default factory yields empty extras.
        val owner = ownerDelegate.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
