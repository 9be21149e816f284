/*
 * Returns the fragment it was constructed with on every call, creating nothing new.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.Fragment

class GameRoomOnlineUserFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
