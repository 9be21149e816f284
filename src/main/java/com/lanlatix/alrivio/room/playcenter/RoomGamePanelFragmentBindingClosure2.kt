/*
 * Maps a view to its FragmentRoomPlayCenterPanelBinding by handing the view to
 * FragmentRoomPlayCenterPanelBinding.bind and returning that result.
 */
package com.lanlatix.alrivio.room.playcenter

import android.view.View

import binding.FragmentRoomPlayCenterPanelBinding

internal object RoomGamePanelFragmentBindingClosure2 : Function1<View, FragmentRoomPlayCenterPanelBinding> {
    override fun invoke(view: View): FragmentRoomPlayCenterPanelBinding {
        return FragmentRoomPlayCenterPanelBinding.bind(view)
    }
}
