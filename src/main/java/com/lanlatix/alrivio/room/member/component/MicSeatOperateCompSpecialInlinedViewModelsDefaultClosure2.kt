/*
 * Supplies a ViewModelStore on demand: each invoke asks the owner producer for an owner and
 * returns that owner's store.
 */
package com.lanlatix.alrivio.room.member.component

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MicSeatOperateCompSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
