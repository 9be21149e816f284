/*
 * Returns the view-model store of a lazily held owner, so that owner is only resolved when the
 * store is first requested.
 */
package com.lanlatix.alrivio.room.ludo.match

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LudoMatchingFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
