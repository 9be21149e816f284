/*
 * Returns a new OperateBox.Operate on each call with first argument 6, the play-center drawable
 * and tag_room_play_center passed by name as the tag text resource.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object RoomBottomOperateFragmentPlayCenterOperateItemClosure2 : () -> OperateBox.Operate {
    override fun invoke(): OperateBox.Operate = OperateBox.Operate(
        6,
        R.drawable.room_operation_play_center_ic,
        tagTextRes = R.string.tag_room_play_center
    )
}
