/*
 * Wraps another owner producer and forwards each call to it, returning whatever owner it yields.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.ViewModelStoreOwner

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure12(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
