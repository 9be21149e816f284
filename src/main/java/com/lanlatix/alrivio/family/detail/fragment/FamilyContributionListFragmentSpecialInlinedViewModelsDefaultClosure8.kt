/*
 * Picks the ViewModelProvider.Factory for building a ViewModel: the owner's default factory when
 * it has one, otherwise the fragment's own.
 */
package com.lanlatix.alrivio.family.detail.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FamilyContributionListFragmentSpecialInlinedViewModelsDefaultClosure8(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner here; the as? cast gives null when the owner
        // offers no default factory, which routes to the fragment's factory.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
