/*
 * Picks the ViewModelProvider.Factory for a view model whose store owner is held in a Lazy. The
 * owner's default factory is used when the owner provides one, and the fragment's default factory
 * otherwise.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ActivityGiftContentFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
                var backingField = ownerDelegate.value
        var result: ViewModelProvider.Factory? = null
        if (backingField is HasDefaultViewModelProviderFactory) {
            result = backingField.defaultViewModelProviderFactory
        }
        // An owner that does not implement HasDefaultViewModelProviderFactory leaves result null,
        // which selects the fragment's factory.
        return result ?: fragment.defaultViewModelProviderFactory
    }
}
