/*
 * Picks the view-model factory from a lazily resolved owner and falls back to the captured
 * fragment's default factory.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class GaldeToSetupFragmentSpecialInlinedViewModelsDefaultClosure5(private val thisViewModels: Fragment,
                               private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // An owner that doesn't implement HasDefaultViewModelProviderFactory gets the fragment's
        // default factory, even when that owner isn't the fragment.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
