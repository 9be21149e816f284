/*
 * Returns the view model store of the lazily held owner, forcing that owner to be produced on the
 * first call.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomGamePanelFragmentSpecialInlinedViewModelsDefaultClosure13(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore>
{
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore


}
