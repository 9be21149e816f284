/*
 * Delegates directly to ownerProducer on each invoke, adding no caching, so the producer decides
 * which owner comes back.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.ViewModelStoreOwner

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure37(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
