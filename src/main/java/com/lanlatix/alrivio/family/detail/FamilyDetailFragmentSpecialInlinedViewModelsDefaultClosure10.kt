/*
 * Chooses the ViewModelProvider.Factory for a view model: the owner's default factory when the
 * owner has one, otherwise the fragment's own default factory.
 */
package com.lanlatix.alrivio.family.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FamilyDetailFragmentSpecialInlinedViewModelsDefaultClosure10(
    @JvmField
    val fragment: Fragment,
    @JvmField
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is read from ownerDelegate only here, at call time; an owner that is not a
     * HasDefaultViewModelProviderFactory falls back to the fragment.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        }
        ?: fragment.defaultViewModelProviderFactory
}
