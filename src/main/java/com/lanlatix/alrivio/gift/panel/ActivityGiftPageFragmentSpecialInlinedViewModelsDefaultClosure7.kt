/*
 * Resolves CreationExtras: a supplied extrasProducer wins outright, otherwise the owner's default
 * extras, otherwise CreationExtras.Empty.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityGiftPageFragmentSpecialInlinedViewModelsDefaultClosure7(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
    public override operator fun invoke(): CreationExtras {
        // When a producer is present, its result is returned as is and the lazy owner is never
        // read.
        extrasProducer?.let { return it.invoke() }
        return  (ownerDelegate.value.let({ it -> it as? HasDefaultViewModelProviderFactory })?.defaultViewModelCreationExtras)
            ?: CreationExtras.Empty
    }
}
