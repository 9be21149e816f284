/*
 * Returns a new OperateBox.Operate on each call, passing 7, the white apply-on-mic drawable and
 * tag_room_apply_on_mic as its named tag text resource.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object RoomBottomOperateFragmentApplyOnMicItemClosure2 : () -> OperateBox.Operate {
    override fun invoke(): OperateBox.Operate = OperateBox.Operate(
        7,
        R.drawable.room_operate_apply_on_mic_white_36_ic,
        tagTextRes = R.string.tag_room_apply_on_mic
    )
}
