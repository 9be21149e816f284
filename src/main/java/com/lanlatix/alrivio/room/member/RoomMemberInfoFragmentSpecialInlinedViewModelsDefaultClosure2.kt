/*
 * Wraps ownerProducer as a Function0 that calls it again on every invoke, without caching the
 * owner.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.ViewModelStoreOwner

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
