package com.lanlatix.alrivio.search

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store owner through the given producer.
 */
class RoomSupportAddUserDialogSpecialInlinedViewModelsDefaultClosure7(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    /**
     * Calls the producer anew on every invocation and caches nothing.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
