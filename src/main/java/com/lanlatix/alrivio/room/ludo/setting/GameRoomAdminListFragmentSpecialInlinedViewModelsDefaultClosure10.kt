/*
 * Returns the ViewModelProvider.Factory to use, taking the store owner's default factory when it
 * has one and otherwise the fragment's default factory.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class GameRoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure10(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val tempVar = this.ownerDelegate.value
        // An owner that does not implement HasDefaultViewModelProviderFactory becomes null here,
        // so the elvis below falls back to the fragment's factory.
        val hasDefaultVMFactory = (if ((tempVar is HasDefaultViewModelProviderFactory)) tempVar else null)
        return hasDefaultVMFactory?.defaultViewModelProviderFactory
            ?: this.fragment.defaultViewModelProviderFactory
    }
}
