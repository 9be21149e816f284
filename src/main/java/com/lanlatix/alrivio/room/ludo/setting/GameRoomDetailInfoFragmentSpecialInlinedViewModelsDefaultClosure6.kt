/*
 * Adapts a Fragment into a () -> Fragment by holding it and handing it back on request.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.fragment.app.Fragment

// 自定义类，将 fragment 返回
class GameRoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure6(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
