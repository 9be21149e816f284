/*
 * Chooses the ViewModelProvider.Factory for a lazily created ViewModel by resolving the lazy owner
 * each time it is invoked.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LoveHouseInviteFriendsJoinDialogSpecialInlinedViewModelsDefaultClosure4(
    val thisViewModels: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default factory, else the fragment's own.
        val value = this.ownerDelegate.value
        // An owner that is not a HasDefaultViewModelProviderFactory falls back to the factory of
        // the thisViewModels fragment, so a factory is always returned.
        return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: this.thisViewModels.defaultViewModelProviderFactory
    }
}
