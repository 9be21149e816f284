/*
 * Wraps a function that produces a ViewModelStoreOwner, calling it again on every invoke.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.ViewModelStoreOwner

class MicSeatFragmentSpecialInlinedViewModelsDefaultClosure(
    val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
