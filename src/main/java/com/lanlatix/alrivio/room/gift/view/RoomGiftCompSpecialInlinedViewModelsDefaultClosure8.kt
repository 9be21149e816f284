/*
 * Wraps an owner producer and returns that owner's ViewModelStore, calling the producer again on
 * every invocation rather than caching.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomGiftCompSpecialInlinedViewModelsDefaultClosure8(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
