package com.lanlatix.alrivio.room.admin

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owner producer for a second viewModels delegate on the same fragment.
 */
class RoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure7(
    val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    /**
     * Casts the produced owner to a ViewModelStoreOwner.
     */
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
