/*
 * Picks CreationExtras from the caller's producer, else the owner's defaults, else an empty set.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityGiftPageFragmentSpecialInlinedViewModelsDefaultClosure3(
  val extrasProducer: (() -> CreationExtras)?,
  val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  public override operator fun invoke(): CreationExtras {
    var extras: CreationExtras? = if (extrasProducer != null) extrasProducer() else null;
    if (extras == null) {
      val owner: ViewModelStoreOwner = ownerDelegate.value;
      // The lazy owner is read only when the producer is absent or returns null; an owner lacking
      // a default factory falls through to Empty.
      extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras;
      if (extras == null) {
        extras = CreationExtras.Empty;
      };
    }
    return extras;
  }
}
