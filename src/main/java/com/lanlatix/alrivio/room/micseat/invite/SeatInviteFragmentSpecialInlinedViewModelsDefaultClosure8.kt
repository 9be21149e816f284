/*
 * Hands back the ViewModelStore of the owner behind ownerDelegate, reading the Lazy so the owner
 * is resolved on first use.
 */
package com.lanlatix.alrivio.room.micseat.invite

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved owner.
 */
class SeatInviteFragmentSpecialInlinedViewModelsDefaultClosure8(
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
