/*
 * Yields the ViewModelStore of a lazily resolved owner.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomOnlineUserFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the owner on the first call, not when this object is built.
        return ownerDelegate.value.viewModelStore
    }
}
