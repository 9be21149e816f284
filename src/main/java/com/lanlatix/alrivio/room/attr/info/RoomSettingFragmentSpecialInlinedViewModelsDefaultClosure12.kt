/*
 * Gives the ViewModelStore of a lazily resolved owner. The first call runs the owner's
 * initializer.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomSettingFragmentSpecialInlinedViewModelsDefaultClosure12(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
