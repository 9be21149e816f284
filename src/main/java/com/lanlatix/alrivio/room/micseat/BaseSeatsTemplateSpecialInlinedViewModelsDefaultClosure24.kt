/*
 * Produces CreationExtras through a three-step fallback: the caller's producer result, then the
 * owner's default extras, then CreationExtras.Empty, so callers always get a non-null value.
 */
package com.lanlatix.alrivio.room.micseat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure24(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras {
      var extras: CreationExtras? = (extrasProducer?.invoke())
      if (extras != null) {
        return extras
      }
      // The owner is resolved only when the producer is absent or returns null, so a supplied
      // extras value never touches the Lazy.
      val owner: ViewModelStoreOwner = ownerDelegate.value
      extras = (if (owner is HasDefaultViewModelProviderFactory)
      ((owner as HasDefaultViewModelProviderFactory)).defaultViewModelCreationExtras
      else
       null)
      return extras ?: CreationExtras.Empty
    }
}
