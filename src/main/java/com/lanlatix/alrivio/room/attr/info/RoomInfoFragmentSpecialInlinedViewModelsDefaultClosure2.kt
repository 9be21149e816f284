/*
 * Defers to the given producer on every call and returns whatever owner it yields, with no caching
 * here.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStoreOwner

class RoomInfoFragmentSpecialInlinedViewModelsDefaultClosure2(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
