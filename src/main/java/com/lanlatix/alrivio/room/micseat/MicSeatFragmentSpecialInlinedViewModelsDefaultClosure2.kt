/*
 * Supplies the ViewModelStore of a lazily resolved owner: the first invoke forces the Lazy, and
 * later calls reuse its value.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MicSeatFragmentSpecialInlinedViewModelsDefaultClosure2(
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
