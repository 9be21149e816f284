/*
 * Returns the view model store of the owner behind ownerDelegate, with the first call forcing that
 * lazy owner to initialize.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure8(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
