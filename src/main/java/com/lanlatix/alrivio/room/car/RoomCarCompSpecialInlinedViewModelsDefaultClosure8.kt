/*
 * Calls ownerProducer on every invoke and returns that owner's viewModelStore, so the owner is
 * looked up only when the store is needed.
 */
package com.lanlatix.alrivio.room.car

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomCarCompSpecialInlinedViewModelsDefaultClosure8(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
