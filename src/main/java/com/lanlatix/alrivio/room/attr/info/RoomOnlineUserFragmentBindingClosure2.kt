/*
 * Stateless function object that turns an inflated fragment root view into its generated
 * FragmentRoomOnlineUserBinding using bind.
 */
package com.lanlatix.alrivio.room.attr.info

import android.view.View
import com.lanlatix.alrivio.room.databinding.FragmentRoomOnlineUserBinding

internal object RoomOnlineUserFragmentBindingClosure2 : (View) -> FragmentRoomOnlineUserBinding {
    override fun invoke(view: View): FragmentRoomOnlineUserBinding {
        return FragmentRoomOnlineUserBinding.bind(view)
    }
}
