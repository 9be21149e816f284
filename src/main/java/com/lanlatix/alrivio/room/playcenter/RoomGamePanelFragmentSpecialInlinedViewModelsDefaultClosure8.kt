/*
 * Yields the ViewModelStore of the lazily held owner; the first call resolves the Lazy, and later
 * calls reuse that owner.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.lifecycle.ViewModelStoreOwner

class RoomGamePanelFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
