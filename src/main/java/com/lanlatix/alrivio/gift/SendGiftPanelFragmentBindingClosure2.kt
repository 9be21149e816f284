/*
 * Binds an already inflated view to SendGiftPanelBinding, as a reusable function object.
 */
package com.lanlatix.alrivio.gift

import android.view.View
import databinding.SendGiftPanelBinding

internal object SendGiftPanelFragmentBindingClosure2 : Function1<View, SendGiftPanelBinding> {
    override fun invoke(view: View): SendGiftPanelBinding = SendGiftPanelBinding.bind(view)
}
