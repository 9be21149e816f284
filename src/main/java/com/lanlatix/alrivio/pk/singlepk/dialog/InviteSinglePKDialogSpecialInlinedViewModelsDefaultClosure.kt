/*
 * Returns the captured fragment, which serves as the default view model owner.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import androidx.fragment.app.Fragment

class InviteSinglePKDialogSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
