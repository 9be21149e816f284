/*
 * Forwards each call to ownerProducer and caches nothing, so the result is whatever the producer
 * returns at that moment.
 */
package com.lanlatix.alrivio.room.micseat.invite

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] produced by [ownerProducer].
 */
class SeatInviteFragmentSpecialInlinedViewModelsDefaultClosure7(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
