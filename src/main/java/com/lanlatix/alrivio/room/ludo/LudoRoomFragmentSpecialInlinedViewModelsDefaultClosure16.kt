/*
 * Delegates to ownerProducer, calling it anew on each invocation and returning the
 * ViewModelStoreOwner it produces.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.lifecycle.ViewModelStoreOwner

class LudoRoomFragmentSpecialInlinedViewModelsDefaultClosure16(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer()
    }
}
