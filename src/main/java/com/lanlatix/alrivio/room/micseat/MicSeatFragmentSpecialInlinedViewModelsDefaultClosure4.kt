/*
 * Chooses a ViewModelProvider.Factory. It uses the lazily resolved owner's default factory when
 * the owner implements HasDefaultViewModelProviderFactory, and otherwise falls back to the given
 * fragment's default factory. Reading ownerDelegate forces its Lazy on the first invoke.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MicSeatFragmentSpecialInlinedViewModelsDefaultClosure4(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
