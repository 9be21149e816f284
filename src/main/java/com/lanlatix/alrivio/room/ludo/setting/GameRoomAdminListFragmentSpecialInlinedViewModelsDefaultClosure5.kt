/*
 * Returns the ViewModelProvider.Factory to use, preferring the lazily resolved owner's default
 * factory and otherwise using the fragment's default factory.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class GameRoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val tempVar = this.ownerDelegate.value
        // The owner is kept only if it implements HasDefaultViewModelProviderFactory; otherwise
        // the null result makes the elvis fall back to the fragment.
        val hasDefaultVMFactory = (if ((tempVar is HasDefaultViewModelProviderFactory)) tempVar else null)
        return hasDefaultVMFactory?.defaultViewModelProviderFactory
            ?: this.fragment.defaultViewModelProviderFactory
    }
}
