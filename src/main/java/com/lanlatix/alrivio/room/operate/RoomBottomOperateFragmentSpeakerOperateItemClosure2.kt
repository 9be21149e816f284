/*
 * Builds a new OperateBox.Operate on each call with first argument 1 and the speaker-opened white
 * drawable, with no tag text set.
 */
package com.lanlatix.alrivio.room.operate

import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.alrivio.room.R

internal object RoomBottomOperateFragmentSpeakerOperateItemClosure2 : () -> OperateBox.Operate {
    override fun invoke(): OperateBox.Operate = OperateBox.Operate(1, R.drawable.room_operate_speaker_opened_white_36_ic)
}
