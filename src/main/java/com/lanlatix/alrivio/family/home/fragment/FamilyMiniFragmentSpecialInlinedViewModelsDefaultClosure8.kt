package com.lanlatix.alrivio.family.home.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Returns the ViewModelStore of the lazily resolved owner.
class FamilyMiniFragmentSpecialInlinedViewModelsDefaultClosure8(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    /**
     * Reading the lazy value resolves the owner on first use, so calling this too early in the
     * lifecycle can fail.
     */
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
