/*
 * Selects a ViewModelProvider.Factory, using the owner's default factory if available and the
 * fragment's default otherwise.
 */
package com.lanlatix.alrivio.family.square

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure9(
    val thisViewModels: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast returns null for owners lacking HasDefaultViewModelProviderFactory, and
        // the elvis then takes the fragment's factory.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
