/*
 * Wraps an owner-producing function, so each invocation calls it again and returns whatever owner
 * it yields.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.ViewModelStoreOwner

class GameRoomSettingFragmentSpecialInlinedViewModelsDefaultClosure12(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
