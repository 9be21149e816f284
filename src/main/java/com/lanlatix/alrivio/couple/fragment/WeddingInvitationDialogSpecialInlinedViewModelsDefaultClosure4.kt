/*
 * Produces CreationExtras for building a view model, preferring a caller-supplied producer and
 * otherwise falling back to the lazily resolved owner's defaults.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class WeddingInvitationDialogSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val the_extrasProducer = extrasProducer
        // A non-null producer always wins; an owner without default factory support yields
        // CreationExtras.Empty.
        return the_extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
