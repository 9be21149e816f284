/*
 * Returns the same fragment it was built with on every call.
 */
package com.lanlatix.alrivio.room.micseat.invite

import androidx.fragment.app.Fragment

class SeatInviteFragmentSpecialInlinedViewModelsDefaultClosure6(
    val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
