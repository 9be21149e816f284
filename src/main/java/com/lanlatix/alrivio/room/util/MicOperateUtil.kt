package com.lanlatix.alrivio.room.util

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.MicOperate

/**
 * The name of a seat operation as the success and failure toasts show it; null for the invite
 * and listen operations, which show no toast.
 */
fun getMicOperateName(op: MicOperate): String? {
    val resId = when (op) {
        MicOperate.MIC_ON -> R.string.room_mic_op_on
        MicOperate.MIC_OFF -> R.string.room_mic_op_off
        MicOperate.MIC_LOCK -> R.string.room_mic_op_lock
        MicOperate.MIC_UN_LOCK -> R.string.room_mic_op_unlock
        MicOperate.MIC_MUTE -> R.string.room_mic_op_mute
        MicOperate.MIC_UN_MUTE -> R.string.room_mic_op_unmute
        else -> return null
    }
    return ResourceUtils.getString(resId)
}
