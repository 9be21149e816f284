package com.lanlatix.alrivio.message

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the view model store of the lazily resolved owner.
 */
class MessageFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * Reading the lazy value resolves the owner on the first call only; later calls reuse that
     * owner.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
