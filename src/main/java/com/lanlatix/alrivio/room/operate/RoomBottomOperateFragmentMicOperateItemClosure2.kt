/*
 * Builds a new OperateBox.Operate on each call with first argument 2 and the mic-closed white
 * drawable, setting no tag text resource.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object RoomBottomOperateFragmentMicOperateItemClosure2 : () -> OperateBox.Operate {
    override fun invoke(): OperateBox.Operate = OperateBox.Operate(2, R.drawable.room_operate_mic_closed_white_36_ic)
}
