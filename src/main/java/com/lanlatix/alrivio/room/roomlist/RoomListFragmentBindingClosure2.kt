/*
 * A function object that turns an already inflated view into a room-list fragment binding by
 * binding to it, not by inflating.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.View
import com.lanlatix.alrivio.room.databinding.FragmentRoomListBinding

internal object RoomListFragmentBindingClosure2 : (View) -> FragmentRoomListBinding {
    override fun invoke(view: View): FragmentRoomListBinding = FragmentRoomListBinding.bind(view)
}
