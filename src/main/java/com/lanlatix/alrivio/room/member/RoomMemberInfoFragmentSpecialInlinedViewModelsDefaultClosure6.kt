/*
 * Returns the same captured fragment on every call, so the fragment can serve as a zero-argument
 * producer.
 */
package com.lanlatix.alrivio.room.member

import androidx.fragment.app.Fragment

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
