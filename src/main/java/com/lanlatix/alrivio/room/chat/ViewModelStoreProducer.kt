/*
 * Returns the owner's ViewModelStore; the lazy owner is resolved on the first call and reused
 * afterward.
 */
package com.lanlatix.alrivio.room.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner> ) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
