/*
 * Returns the owner's ViewModelStore, and reads ownerDelegate only when invoke runs, not when this
 * object is built.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
