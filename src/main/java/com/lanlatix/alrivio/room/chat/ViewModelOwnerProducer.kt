/*
 * Delegates to the given owner producer on each call, adding no caching of its own.
 */
package com.lanlatix.alrivio.room.chat

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner ) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
