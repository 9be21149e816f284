/*
 * Turns an already inflated root View into a FragmentGiftPageBinding via bind; the view must come
 * from that layout.
 */
package com.lanlatix.alrivio.gift.panel

import android.view.View
import com.lanlatix.alrivio.gift.databinding.FragmentGiftPageBinding

internal object GiftPageFragmentBindingClosure2 : Function1<View, FragmentGiftPageBinding> {
  public override operator fun invoke(view: View): FragmentGiftPageBinding {
    return FragmentGiftPageBinding.bind(view);
  }
}
