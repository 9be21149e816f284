/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup: the lazily resolved owner's default
 * factory when it offers one, otherwise the given fragment's own default factory.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RoomSettingFragmentSpecialInlinedViewModelsDefaultClosure5(
  val fragment: Fragment,
  val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading value resolves the owner here if no earlier access has done so.
    val owner = ownerDelegate.value
    return if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelProviderFactory
    } else {
      fragment.defaultViewModelProviderFactory
    }
  }
}
