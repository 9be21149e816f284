/*
 * Calls the wrapped owner producer on every invocation and returns its ViewModelStoreOwner, with
 * no caching of its own.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import androidx.lifecycle.ViewModelStoreOwner

class MomentListFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
