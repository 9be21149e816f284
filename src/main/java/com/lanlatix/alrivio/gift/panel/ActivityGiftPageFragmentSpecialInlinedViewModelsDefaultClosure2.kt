/*
 * Returns the ViewModelStore of a lazily held owner; the first call forces ownerDelegate to create
 * that owner.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ActivityGiftPageFragmentSpecialInlinedViewModelsDefaultClosure2(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
