/*
 * Hands back the Fragment captured at construction on every call, the same reference each time.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment

class RoomSummaryFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) :
    Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
