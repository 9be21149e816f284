/*
 * Supplies the ViewModelStore of the lazily resolved owner. Reading the value creates that owner
 * on first call.
 */
package com.lanlatix.alrivio.room.admin

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure3(
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
