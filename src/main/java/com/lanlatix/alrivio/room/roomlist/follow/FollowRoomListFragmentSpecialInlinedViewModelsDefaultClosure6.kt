/*
 * Returns the same fragment it was built with on every invoke, serving as a Function0 source for a
 * Fragment.
 */
package com.lanlatix.alrivio.room.roomlist.follow

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FollowRoomListFragmentSpecialInlinedViewModelsDefaultClosure6(
    val thisViewModels: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
