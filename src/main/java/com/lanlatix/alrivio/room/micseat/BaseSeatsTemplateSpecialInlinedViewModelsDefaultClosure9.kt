/*
 * Provides CreationExtras for view model creation, preferring whatever extrasProducer returns and
 * falling back to the owner only when no producer exists.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure9(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // For a null extrasProducer, the lazily resolved owner supplies its default extras if it
        // implements HasDefaultViewModelProviderFactory; otherwise CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
