/*
 * Produces a ViewModelProvider.Factory on demand from a lazily resolved store owner.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class RoomGamePanelFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // Owners without a default factory, such as plain ViewModelStoreOwners, fall back to the
        // fragment's default factory.
        return (owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
