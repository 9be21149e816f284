/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is only resolved when the
 * store is first requested.
 */
package com.lanlatix.alrivio.family.detail.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FamilyContributionListFragmentSpecialInlinedViewModelsDefaultClosure6(
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
