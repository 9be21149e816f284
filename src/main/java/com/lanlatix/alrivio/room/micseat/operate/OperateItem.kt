package com.lanlatix.alrivio.room.micseat.operate

import androidx.annotation.StringRes
import com.lanlatix.alrivio.R

/**
 * One row of an empty seat's operation sheet; [label] is the text it shows, which the sheets set
 * to the action that flips the seat's current state.
 */
sealed class OperateItem(@StringRes var label: Int) {
    class MicOn : OperateItem(R.string.room_seat_operate_mic_on)
    class Invite : OperateItem(R.string.room_seat_operate_invite)
    class Lock : OperateItem(R.string.common_lock)
    class Mute : OperateItem(R.string.common_mute)
}

interface OperateItemClickListener {
    fun onOperateItemClick(operateItem: OperateItem)
}
