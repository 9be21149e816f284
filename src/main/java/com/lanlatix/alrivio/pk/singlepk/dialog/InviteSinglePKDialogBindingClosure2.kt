/*
 * Turns an already inflated dialog view into its generated view binding by handing it to the
 * binding's bind method.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import android.view.View
import databinding.DialogInviteSinglePkBinding

internal object InviteSinglePKDialogBindingClosure2 : (View) -> DialogInviteSinglePkBinding {
    override fun invoke(view: View): DialogInviteSinglePkBinding {
        return DialogInviteSinglePkBinding.bind(view)
    }
}
