/*
 * Wraps an owner producer as a function and forwards each call to it, calling the producer again
 * every time without caching.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import androidx.lifecycle.ViewModelStoreOwner

class WeddingRoomSeatsTemplateSpecialInlinedViewModelsDefaultClosure5(
    val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
