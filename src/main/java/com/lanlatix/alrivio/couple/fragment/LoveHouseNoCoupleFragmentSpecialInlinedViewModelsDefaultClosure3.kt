/*
 * Returns the view model store of the lazily resolved owner; reading the Lazy value resolves that
 * owner on first use.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LoveHouseNoCoupleFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
