/*
 * Produces a new OperateBox.Operate per call with first argument 4 and the green gift drawable;
 * unlike the apply-on-mic item, no tag text is set.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object RoomBottomOperateFragmentGiftOperateItemClosure2 : () -> OperateBox.Operate {
    override fun invoke(): OperateBox.Operate = OperateBox.Operate(4, R.drawable.room_operate_gift_green_36_ic)
}
