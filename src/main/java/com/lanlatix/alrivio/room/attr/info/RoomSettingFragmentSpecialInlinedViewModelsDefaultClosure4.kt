/*
 * Produces CreationExtras for a ViewModel lookup, preferring a supplied producer and otherwise
 * falling back to the lazily resolved owner's default extras.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomSettingFragmentSpecialInlinedViewModelsDefaultClosure4(
  val extrasProducer: (() -> CreationExtras)?,
  val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  /**
   * The fallback runs only when extrasProducer itself is null, because the producer's result type
   * is non-null.
   */
  override fun invoke(): CreationExtras =
    extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
      if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
      } else {
        CreationExtras.Empty
      }
    }
}
