/*
 * Fetches the ViewModelStore from the lazily resolved owner, which forces that Lazy to initialise
 * on the first call.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomInfoFragmentSpecialInlinedViewModelsDefaultClosure12(val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
