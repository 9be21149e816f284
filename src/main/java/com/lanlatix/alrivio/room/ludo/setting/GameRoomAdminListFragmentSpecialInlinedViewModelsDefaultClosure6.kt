/*
 * Returns the same fragment it was constructed with, unchanged, each time it is invoked.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.Fragment

class GameRoomAdminListFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
