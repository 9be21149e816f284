/*
 * Captures one fragment and returns that same instance on every call.
 */
package com.lanlatix.alrivio.room.roomlist.country

import androidx.fragment.app.Fragment

public class CountryRoomListFragmentSpecialInlinedViewModelsDefaultClosure5(
    val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
