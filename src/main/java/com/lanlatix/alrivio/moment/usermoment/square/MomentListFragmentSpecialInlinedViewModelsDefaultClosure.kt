/*
 * Returns the fragment it holds, acting as the default owner producer for view model lookup.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import androidx.fragment.app.Fragment

class MomentListFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
