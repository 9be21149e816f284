/*
 * Builds the CreationExtras for a view model request, taking the caller's producer result first
 * and then the owner's default extras, with an empty set as the last fallback.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class WeddingRoomSeatsTemplateSpecialInlinedViewModelsDefaultClosure7(
    val extrasProducer: Function0<CreationExtras?>?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        // The owner is resolved only when no explicit extras were supplied.
        val owner = ownerDelegate.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        val defaultViewModelCreationExtras = hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
        // A null at either step collapses to CreationExtras.Empty, so callers always get a
        // non-null value.
        return defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
