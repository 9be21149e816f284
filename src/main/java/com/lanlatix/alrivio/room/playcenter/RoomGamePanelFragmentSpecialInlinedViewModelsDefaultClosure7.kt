/*
 * Forwards each call to the wrapped owner producer without caching, so the producer runs on every
 * invoke.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.lifecycle.ViewModelStoreOwner

class RoomGamePanelFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
