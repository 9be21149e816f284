/*
 * Calls the wrapped producer anew on every invoke and returns its owner directly, caching nothing
 * between calls.
 */
package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.ViewModelStoreOwner

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure12(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
