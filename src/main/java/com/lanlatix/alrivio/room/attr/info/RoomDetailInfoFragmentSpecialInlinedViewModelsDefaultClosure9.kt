/*
 * Produces creation extras for a view model. A non-null result from the optional producer wins.
 * Otherwise the extras come from the lazily resolved owner's defaults, or are empty.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure9(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        // Owners without a default factory fall back to CreationExtras.Empty.
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
