/*
 * Calls the owner producer on every call, so the store is looked up from the current owner, and
 * returns that owner's viewModelStore.
 */
package com.lanlatix.alrivio.room.cyrivan

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomCyriVanCompSpecialInlinedViewModelsDefaultClosure4(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
