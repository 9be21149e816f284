/*
 * Supplies the ViewModel factory for a lazily resolved store owner, using that owner's default
 * factory if it has one, otherwise the fragment's default factory.
 */
package com.lanlatix.alrivio.family.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FamilyOperateFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on first use.
        return ownerDelegate.value.let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
