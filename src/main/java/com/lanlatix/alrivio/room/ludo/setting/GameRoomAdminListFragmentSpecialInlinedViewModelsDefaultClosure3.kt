/*
 * Returns the ViewModelStore of the store owner held in the lazy delegate.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GameRoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading value initializes the lazy owner on first access, so the owner is resolved only
        // when the store is first needed.
        return this.ownerDelegate.value.viewModelStore
    }
}
