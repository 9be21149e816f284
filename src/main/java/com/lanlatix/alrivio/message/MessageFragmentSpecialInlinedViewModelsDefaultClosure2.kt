package com.lanlatix.alrivio.message

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store owner from the given producer.
 */
class MessageFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    /**
     * The producer is called on every invoke, so a producer that builds a new owner gives a
     * different store each time.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
