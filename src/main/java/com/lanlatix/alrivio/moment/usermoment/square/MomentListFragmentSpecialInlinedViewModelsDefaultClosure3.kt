/*
 * Reads the view model store from the lazily resolved owner, which is produced on the first call
 * and reused afterwards.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MomentListFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
