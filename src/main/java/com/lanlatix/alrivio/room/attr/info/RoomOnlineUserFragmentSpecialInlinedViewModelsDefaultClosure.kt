/*
 * Returns the captured fragment each time it is called, with no lookup.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment

class RoomOnlineUserFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
