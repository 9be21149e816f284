/*
 * Supplies the ViewModelProvider.Factory for a view model whose store owner comes from a Lazy. It
 * uses the owner's own default factory when the owner offers one, and otherwise falls back to the
 * fragment's default factory.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ActivityGiftContentFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
                // Reading value makes the Lazy produce the owner if it has not done so yet.
                var backingField = ownerDelegate.value
        var result: ViewModelProvider.Factory? = null
        if (backingField is HasDefaultViewModelProviderFactory) {
            result = backingField.defaultViewModelProviderFactory
        }
        return result ?: fragment.defaultViewModelProviderFactory
    }
}
