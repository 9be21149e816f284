/*
 * Returns the Lazy owner's ViewModelStore. The first invoke resolves ownerDelegate, and later
 * calls reuse that owner but read its viewModelStore property again each time.
 */
package com.lanlatix.alrivio.room.roomlist.follow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.functions.Function0

class FollowRoomListFragmentSpecialInlinedViewModelsDefaultClosure8(
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
