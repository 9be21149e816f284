/*
 * Looks up the ViewModelStore of the owner in ownerDelegate on each call, so the owner is read
 * only when invoked.
 */
package com.lanlatix.alrivio.family.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FamilyDetailFragmentSpecialInlinedViewModelsDefaultClosure8(
    @JvmField
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
