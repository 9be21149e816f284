/*
 * Chooses the ViewModelProvider.Factory for a view model, taken from the lazily resolved owner
 * when it can supply one.
 */
package com.lanlatix.alrivio.room.roomlist.country

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class CountryRoomListFragmentSpecialInlinedViewModelsDefaultClosure13(
    val fragment: Fragment,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * If the owner implements HasDefaultViewModelProviderFactory, its default factory is returned.
     * Otherwise the fragment's own default factory is used, so some factory is always returned.
     */
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let { owner ->
        owner.defaultViewModelProviderFactory
    } ?: fragment.defaultViewModelProviderFactory
}
