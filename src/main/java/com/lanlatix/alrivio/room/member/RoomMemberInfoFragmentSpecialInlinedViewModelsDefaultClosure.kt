/*
 * Returns the fragment given at construction on every call, as a fragment producer.
 */
package com.lanlatix.alrivio.room.member

import androidx.fragment.app.Fragment

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
