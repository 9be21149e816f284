/*
 * Wraps ownerProducer as a Function0 and calls it again on every invoke, keeping nothing, so any
 * caching is left to the producer.
 */
package com.lanlatix.alrivio.room.roomlist.follow

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class FollowRoomListFragmentSpecialInlinedViewModelsDefaultClosure7(
    val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
