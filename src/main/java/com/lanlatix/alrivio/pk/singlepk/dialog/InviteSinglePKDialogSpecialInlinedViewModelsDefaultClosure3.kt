/*
 * Gets the view model store from the lazily resolved owner. Reading value creates the owner on
 * first use.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class InviteSinglePKDialogSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
