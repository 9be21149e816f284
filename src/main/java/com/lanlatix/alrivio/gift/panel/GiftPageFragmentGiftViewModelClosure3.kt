/*
 * Hands out a new GiftViewModelFactory as the ViewModelProvider.Factory on every call.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModelFactory

internal object GiftPageFragmentGiftViewModelClosure3 : Function0<ViewModelProvider.Factory> {
  public override operator fun invoke(): ViewModelProvider.Factory {
    return GiftViewModelFactory();
  }
}
