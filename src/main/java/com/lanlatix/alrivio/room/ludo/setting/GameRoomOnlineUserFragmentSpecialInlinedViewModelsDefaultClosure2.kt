/*
 * Defers to the wrapped producer, so which ViewModelStoreOwner comes back is decided by that
 * producer on each call.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStoreOwner

class GameRoomOnlineUserFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
