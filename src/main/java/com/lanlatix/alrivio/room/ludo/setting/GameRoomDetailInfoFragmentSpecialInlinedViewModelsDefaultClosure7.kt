/*
 * Thin wrapper around ownerProducer; every invoke calls it again, so any caching is left to
 * ownerProducer.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStoreOwner

class GameRoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure7(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
