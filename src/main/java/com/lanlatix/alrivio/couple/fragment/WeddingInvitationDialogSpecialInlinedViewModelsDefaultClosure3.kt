/*
 * Returns the ViewModelStore of a lazily resolved owner; reading ownerDelegate.value here resolves
 * that owner on the first call.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class WeddingInvitationDialogSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
