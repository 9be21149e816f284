/*
 * Returns the same fragment on every call, as a producer of that fragment.
 */
package com.lanlatix.alrivio.room.member

import androidx.fragment.app.Fragment

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure11(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
