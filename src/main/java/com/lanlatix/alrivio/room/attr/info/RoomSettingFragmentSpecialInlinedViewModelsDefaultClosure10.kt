/*
 * Hands back the same captured fragment on every call.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment

class RoomSettingFragmentSpecialInlinedViewModelsDefaultClosure10(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
