/*
 * Adapts a lambda into a Function0 that produces a ViewModelStoreOwner.
 */
package com.lanlatix.alrivio.room.attr.setting

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] returned by [ownerProducer].
 */
class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Calls the lambda again on every invoke, with no caching in this class.
        return ownerProducer()
    }
}
