package com.lanlatix.alrivio.room.admin

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Owner producer for the fragment's viewModels delegate.
 */
class RoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure2(
    val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    /**
     * Casts the produced owner to a ViewModelStoreOwner.
     */
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
