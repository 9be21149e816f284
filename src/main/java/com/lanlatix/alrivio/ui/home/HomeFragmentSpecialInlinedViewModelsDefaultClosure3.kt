/*
 * Returns the view model store of the owner held in the lazy delegate, so the owner is created on
 * the first call.
 */
package com.lanlatix.alrivio.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
  () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
