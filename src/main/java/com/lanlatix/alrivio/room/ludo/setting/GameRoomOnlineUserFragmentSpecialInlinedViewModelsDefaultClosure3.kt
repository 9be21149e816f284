/*
 * Returns the owner's view model store; the first call initializes the Lazy, so the owner is
 * resolved only when a store is needed.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GameRoomOnlineUserFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
