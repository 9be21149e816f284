/*
 * Supplies a ViewModelProvider.Factory when invoked, and resolves the Lazy store owner only at
 * that moment rather than at construction.
 */
package com.lanlatix.alrivio.room.roomlist.follow

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class FollowRoomListFragmentSpecialInlinedViewModelsDefaultClosure5(
    val thisViewModels: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    /**
     * If the owner does not implement HasDefaultViewModelProviderFactory, the fragment's default
     * factory is returned instead.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default factory, fall back to the fragment's own
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
