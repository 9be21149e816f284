/*
 * Hands back the viewModelStore of the owner behind the Lazy, resolving that owner on the first
 * call and reusing it afterwards.
 */
package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure18(
    val ownerDelegate : Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
