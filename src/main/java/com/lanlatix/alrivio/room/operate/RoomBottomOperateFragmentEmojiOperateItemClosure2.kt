/*
 * Produces a new OperateBox.Operate per call with first argument 3 and the white emoji drawable,
 * leaving the remaining parameters at their defaults.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object RoomBottomOperateFragmentEmojiOperateItemClosure2 : () -> OperateBox.Operate {
    override fun invoke(): OperateBox.Operate = OperateBox.Operate(3, R.drawable.room_operate_emoji_white_36_ic)
}
