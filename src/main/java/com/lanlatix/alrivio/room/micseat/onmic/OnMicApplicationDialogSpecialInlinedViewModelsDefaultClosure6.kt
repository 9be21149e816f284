/*
 * Runs ownerProducer afresh on each invoke, so whichever owner it yields at that moment is
 * returned without caching.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import androidx.lifecycle.ViewModelStoreOwner

class OnMicApplicationDialogSpecialInlinedViewModelsDefaultClosure6(val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
