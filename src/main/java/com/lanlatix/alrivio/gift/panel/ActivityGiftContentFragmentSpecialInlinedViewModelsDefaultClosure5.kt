/*
 * Function object that returns the fragment it was built with on every call.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.fragment.app.Fragment

class ActivityGiftContentFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
