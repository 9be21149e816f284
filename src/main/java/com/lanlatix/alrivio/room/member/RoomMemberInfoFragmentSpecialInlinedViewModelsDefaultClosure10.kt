/*
 * Picks the factory for creating view models. If the lazily resolved owner has a default factory,
 * that one is used. Otherwise the fragment's own default factory is used.
 */
package com.lanlatix.alrivio.room.member

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on first use, and later reads reuse it.
        val ownerProducer = ownerDelegate.value
        return if (ownerProducer is HasDefaultViewModelProviderFactory) {
            ownerProducer.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
