/*
 * Chooses CreationExtras for a view model lookup. It tries the caller's producer first, then the
 * owner's default extras, then CreationExtras.Empty.
 */
package com.lanlatix.alrivio.room.admin

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure4(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // A producer that returns null also falls through, so the owner delegate is only resolved
        // when needed.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            } ?: CreationExtras.Empty
    }
}
