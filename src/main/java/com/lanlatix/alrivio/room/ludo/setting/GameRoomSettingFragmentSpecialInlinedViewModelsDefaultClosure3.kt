/*
 * Returns the ViewModelStore of the lazily held owner and resolves that owner the first time the
 * store is requested.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GameRoomSettingFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
