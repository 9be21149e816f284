/*
 * Reads the Lazy owner, creating it on first access, and returns that owner's viewModelStore.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LudoRoomFragmentSpecialInlinedViewModelsDefaultClosure17(val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return this.ownerDelegate.value.viewModelStore
    }
}
