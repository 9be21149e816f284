/*
 * Reads the lazily held owner, creating it on first access, and returns its ViewModelStore.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GiftPageFragmentSpecialInlinedViewModelsDefaultClosure2(val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
