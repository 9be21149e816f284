/*
 * Singleton function object that maps an inflated root view to its panel binding, keeping no state
 * of its own.
 */
package com.lanlatix.alrivio.room.theme

import android.view.View
import com.lanlatix.alrivio.room.databinding.FragmentRoomThemePanelBinding

/**
 * 房间主题面板ViewBinding绑定工厂
 */
internal object RoomThemePanelFragmentBindingClosure2 : (View) -> FragmentRoomThemePanelBinding {
    override fun invoke(view: View): FragmentRoomThemePanelBinding {
        return FragmentRoomThemePanelBinding.bind(view)
    }
}
