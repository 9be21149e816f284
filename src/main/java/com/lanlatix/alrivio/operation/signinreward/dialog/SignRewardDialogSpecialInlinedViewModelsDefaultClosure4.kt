/*
 * Supplies the factory for a lazily created view model. It resolves the lazy owner and uses that
 * owner's default factory if it has one, and otherwise the fragment's default factory.
 */
package com.lanlatix.alrivio.operation.signinreward.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SignRewardDialogSpecialInlinedViewModelsDefaultClosure4(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate.value creates the owner at this point if it has not been created
        // yet.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelProviderFactory } ?: thisViewModels.defaultViewModelProviderFactory
    }
}
