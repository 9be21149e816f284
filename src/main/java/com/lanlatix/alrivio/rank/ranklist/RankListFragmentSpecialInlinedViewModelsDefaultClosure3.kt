package com.lanlatix.alrivio.rank.ranklist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads the view model store from a lazily resolved owner; the first invoke forces the Lazy, and
 * later calls reuse that same owner.
 */
class RankListFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
