/*
 * Turns an already inflated view into a FragmentRoomMemberInfoBinding by calling bind on it.
 */
package com.lanlatix.alrivio.room.member

import android.view.View
import ug.FragmentRoomMemberInfoBinding

internal object RoomMemberInfoFragmentBindingClosure2 : (View) -> FragmentRoomMemberInfoBinding {

    override fun invoke(view: View): FragmentRoomMemberInfoBinding = FragmentRoomMemberInfoBinding.bind(view)
}
