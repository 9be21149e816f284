/*
 * Returns the ViewModelStore belonging to the store owner held in the lazy delegate.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GameRoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure8(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Accessing value initializes the lazy owner on first use, and later calls reuse that same
        // owner.
        return this.ownerDelegate.value.viewModelStore
    }
}
