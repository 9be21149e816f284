/*
 * Forwards to ownerProducer; nothing is cached here, so each call runs ownerProducer again.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStoreOwner

class GameRoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure2(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
