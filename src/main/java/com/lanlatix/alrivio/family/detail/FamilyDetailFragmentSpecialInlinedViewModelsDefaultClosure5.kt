/*
 * Resolves a ViewModelProvider.Factory: the owner's default factory if the owner offers one, else
 * the fragment's default factory.
 */
package com.lanlatix.alrivio.family.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FamilyDetailFragmentSpecialInlinedViewModelsDefaultClosure5(
    @JvmField
    val fragment: Fragment,
    @JvmField
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value here means the owner is first needed when the factory is
     * requested.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        }
        ?: fragment.defaultViewModelProviderFactory
}
