/*
 * Picks the ViewModelProvider.Factory for ViewModel creation. The lazily resolved owner's default
 * factory is used when that owner supplies one, and otherwise the fragment's own default factory
 * is used.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomInfoFragmentSpecialInlinedViewModelsDefaultClosure10(val thisRef: Fragment, val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the Lazy, so the owner producer runs here on first use if nothing
        // resolved it earlier.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // This is the fallback for owners that do not implement
            // HasDefaultViewModelProviderFactory.
            thisRef.defaultViewModelProviderFactory
        }
    }
}
