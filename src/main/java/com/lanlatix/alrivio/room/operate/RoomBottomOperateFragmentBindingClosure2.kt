/*
 * Wraps an already inflated view in a FragmentRoomBottomOperateBinding through the binding class's
 * static bind call, inflating nothing itself and keeping no reference to the view.
 */
package com.lanlatix.alrivio.room.operate

import android.view.View
import com.lanlatix.alrivio.room.databinding.FragmentRoomBottomOperateBinding

internal object RoomBottomOperateFragmentBindingClosure2 : (View) -> FragmentRoomBottomOperateBinding {
    override fun invoke(view: View): FragmentRoomBottomOperateBinding {
        return FragmentRoomBottomOperateBinding.bind(view)
    }
}
