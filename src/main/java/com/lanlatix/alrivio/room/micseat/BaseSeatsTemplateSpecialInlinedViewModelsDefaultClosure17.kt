/*
 * Forwards each invoke to the wrapped owner producer, calling it anew every time without caching.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.ViewModelStoreOwner

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure17(
    private val ownerProducer: Function0<ViewModelStoreOwner>
): Function0<ViewModelStoreOwner> {
    public override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
