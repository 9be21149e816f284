/*
 * Chooses the view model factory. It takes the owner's default factory when the owner offers one,
 * otherwise the fragment's own default factory.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class InviteSinglePKDialogSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner. For example, an owner that is only a
        // ViewModelStoreOwner falls through to the fragment's factory.
        return when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
            else -> fragment.defaultViewModelProviderFactory
        }
    }
}
