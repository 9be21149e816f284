/*
 * Yields the ViewModelStore of the owner held in ownerDelegate, resolving that lazy owner on first
 * use.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomSettingFragmentSpecialInlinedViewModelsDefaultClosure7(
  val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
