/*
 * Returns the view-model store of a lazily resolved owner, and resolves that owner only when the
 * function is invoked.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure8(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
