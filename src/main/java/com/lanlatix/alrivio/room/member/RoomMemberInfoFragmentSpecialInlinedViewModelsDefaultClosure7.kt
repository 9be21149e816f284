/*
 * Calls ownerProducer on every invoke and caches nothing, so separate calls may return different
 * owners.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.ViewModelStoreOwner

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
