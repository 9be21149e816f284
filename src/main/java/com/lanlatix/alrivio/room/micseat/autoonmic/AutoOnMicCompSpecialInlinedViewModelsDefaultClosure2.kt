/*
 * Turns a store-owner producer into a store producer: each call asks the producer again and
 * returns that owner's ViewModelStore, so the owner is looked up lazily.
 */
package com.lanlatix.alrivio.room.micseat.autoonmic

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AutoOnMicCompSpecialInlinedViewModelsDefaultClosure2(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
