/*
 * Supplies a ViewModelStore on demand by reading it from the lazily resolved owner.
 */
package com.lanlatix.alrivio.room.micseat.wedding

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WeddingRoomSeatsTemplateSpecialInlinedViewModelsDefaultClosure2(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Reading ownerDelegate.value here is what first resolves the owner, so the owner is
        // created only when the store is first needed.
        val viewModelStore = ownerDelegate.value.viewModelStore
        return viewModelStore
    }
}
