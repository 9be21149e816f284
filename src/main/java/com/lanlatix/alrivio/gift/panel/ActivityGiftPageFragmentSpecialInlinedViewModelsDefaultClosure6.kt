/*
 * Returns the ViewModelStore of the lazily held owner; the first read of ownerDelegate.value
 * creates that owner.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityGiftPageFragmentSpecialInlinedViewModelsDefaultClosure6(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    public override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore;

}
