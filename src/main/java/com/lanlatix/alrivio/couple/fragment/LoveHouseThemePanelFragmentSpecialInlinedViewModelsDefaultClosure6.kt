/*
 * Returns the view-model store of a lazily resolved owner, so the owner is looked up on first call
 * rather than at construction.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LoveHouseThemePanelFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
