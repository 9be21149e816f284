package com.lanlatix.alrivio.room.micseat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class BaseSeatsTemplateSpecialInlinedViewModelsDefaultClosure15(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): Function0<ViewModelProvider.Factory> {
    public override operator fun invoke(): ViewModelProvider.Factory {
      // Reading the Lazy here resolves the owner only at the moment a factory is requested.
      val owner: ViewModelStoreOwner = ownerDelegate.value
      // The owner's own default factory wins; the fragment's default factory is used when the
      // owner does not implement HasDefaultViewModelProviderFactory.
      return (if (owner is HasDefaultViewModelProviderFactory)
      ((owner as HasDefaultViewModelProviderFactory)).defaultViewModelProviderFactory
      else
       null) ?: fragment.defaultViewModelProviderFactory
    }
}
