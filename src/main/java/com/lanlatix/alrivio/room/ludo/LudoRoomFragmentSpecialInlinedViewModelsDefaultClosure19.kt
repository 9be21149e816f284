/*
 * Returns the owner's default ViewModelProvider.Factory when the Lazy owner offers one, and
 * otherwise returns the fragment's default factory.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LudoRoomFragmentSpecialInlinedViewModelsDefaultClosure19(val fragment: Fragment, val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = this.ownerDelegate.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        // The cast succeeds only for owners implementing HasDefaultViewModelProviderFactory, and
        // any other owner routes to the fragment's factory through the elvis operator.
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: this.fragment.defaultViewModelProviderFactory
    }
}
