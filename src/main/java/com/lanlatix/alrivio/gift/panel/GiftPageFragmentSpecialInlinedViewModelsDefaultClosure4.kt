/*
 * Returns the owner's default ViewModelProvider.Factory when it offers one, else the default
 * factory of thisViewModels.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class GiftPageFragmentSpecialInlinedViewModelsDefaultClosure4(
        val thisViewModels: Fragment, val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory  {
        // Reading ownerDelegate.value here creates the owner on its first access.
        val owner = ownerDelegate.value
       return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
