/*
 * Reads the ViewModelStore from a lazily resolved owner: the first invoke forces ownerDelegate,
 * and every later call reads the same owner's store.
 */
package com.lanlatix.alrivio.room.micseat.onmic

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy

class OnMicApplicationDialogSpecialInlinedViewModelsDefaultClosure2(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
