/*
 * Forwards each call to the wrapped producer and returns its ViewModelStoreOwner directly, keeping
 * no copy of it.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStoreOwner

class GameRoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure7(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return this.ownerProducer.invoke()
    }
}
