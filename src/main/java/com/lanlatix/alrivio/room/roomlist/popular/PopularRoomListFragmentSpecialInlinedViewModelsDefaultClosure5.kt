/*
 * Chooses the factory that builds the fragment's view model: the lazily resolved store owner's
 * default factory when it has one, otherwise the fragment's own default factory.
 */
package com.lanlatix.alrivio.room.roomlist.popular

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the view model factory, preferring the owner's default factory over the fragment's.
class PopularRoomListFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Resolved through the lazy, so the owner is created at most once however often this runs.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
