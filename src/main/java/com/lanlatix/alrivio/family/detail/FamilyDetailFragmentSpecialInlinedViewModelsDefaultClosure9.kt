/*
 * Produces CreationExtras, trying extrasProducer, then the owner's default extras, and finally
 * CreationExtras.Empty.
 */
package com.lanlatix.alrivio.family.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FamilyDetailFragmentSpecialInlinedViewModelsDefaultClosure9(
    @JvmField
    val extrasProducer: (() -> CreationExtras)?,
    @JvmField
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner is consulted only when extrasProducer is null, and only an owner that implements
     * HasDefaultViewModelProviderFactory contributes extras.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
        ?: ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        }
        ?: CreationExtras.Empty
}
