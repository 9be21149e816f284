/*
 * Reads the view model store from a lazily resolved owner; the first call computes the owner and
 * later calls reuse it.
 */
package com.lanlatix.alrivio.profile.me

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MeFragmentSpecialInlinedViewModelsDefaultClosure3(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
