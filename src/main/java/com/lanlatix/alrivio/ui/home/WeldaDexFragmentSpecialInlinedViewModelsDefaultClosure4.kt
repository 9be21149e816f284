/*
 * Picks creation extras for a ViewModel. The caller's producer comes first, then the owner's
 * default extras.
 */
package com.lanlatix.alrivio.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class WeldaDexFragmentSpecialInlinedViewModelsDefaultClosure4(
    internal val extrasProducer: (() -> CreationExtras)?,
    internal val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        val factory = owner.value as? HasDefaultViewModelProviderFactory
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to
        // CreationExtras.Empty.
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
