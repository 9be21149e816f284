/*
 * Supplies CreationExtras for creating a view model; a non-null extrasProducer always wins over
 * anything the owner could provide.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure4(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Without a producer, the lazy owner is resolved and asked for its default extras if it
        // implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty is used.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
