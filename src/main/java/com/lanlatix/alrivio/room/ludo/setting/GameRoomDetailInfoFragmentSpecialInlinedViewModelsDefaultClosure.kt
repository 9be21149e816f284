/*
 * Wraps a Fragment so it can be passed wherever a () -> Fragment is needed.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.Fragment

class GameRoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
