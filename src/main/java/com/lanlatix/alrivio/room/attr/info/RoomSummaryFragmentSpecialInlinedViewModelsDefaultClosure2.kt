/*
 * Calls ownerProducer on every invoke and stores nothing, so each call yields whatever owner the
 * producer returns then.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStoreOwner

class RoomSummaryFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
