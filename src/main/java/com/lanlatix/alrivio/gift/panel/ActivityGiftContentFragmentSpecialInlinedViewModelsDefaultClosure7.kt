/*
 * Returns the ViewModelStore of the owner held in ownerDelegate, and reading value creates that
 * owner on first use.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityGiftContentFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
