/*
 * Returns the ViewModelProvider.Factory for a lazily resolved owner, using its default factory
 * when it has one and the fragment's otherwise.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomSummaryFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerDelegate here forces the lazy owner; for an owner without
        // HasDefaultViewModelProviderFactory, fragment.defaultViewModelProviderFactory is the
        // fallback.
        return ownerDelegate.value
            .let { owner ->
                if (owner is HasDefaultViewModelProviderFactory)
                    owner.defaultViewModelProviderFactory
                else
                    fragment.defaultViewModelProviderFactory
            }
    }
}
