/*
 * Supplies CreationExtras, taking them from extrasProducer when one is given and otherwise from
 * the lazily resolved owner's defaults.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomSettingFragmentSpecialInlinedViewModelsDefaultClosure8(
  val extrasProducer: (() -> CreationExtras)?,
  val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  /**
   * The owner is resolved only when extrasProducer is null, since a present producer always
   * returns non-null extras.
   */
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
      if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
      } else {
        // An owner without a default factory gets empty extras instead of a failure.
        CreationExtras.Empty
      }
    }
}
