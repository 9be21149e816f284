/*
 * Helpers for the room screen: ordering the occupied mic seats for display, mapping a mic
 * operation to a localized label, and a screen-height check. Seat ordering depends only on its map
 * argument and the current user's uid.
 */
package com.lanlatix.alrivio.room.util

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import validation.isValid

/**
 * Drops empty seats, then sorts by a computed rank: the current user's seat ranks -1 so it comes
 * first, the owner seat 0, the super mic 1, and any other seat its key plus 1. For example,
 * another user's seat at key 4 ranks 5.
 */
fun getMicOnMembersOrderByIndex(micSeatsInfo: Map<Int, MicSeatInfo>): List<MicSeatInfo> {
    val myUid = ProfileManager.getMyUid()
    return micSeatsInfo.asSequence().filter {
        !it.value.isSeatEmpty()
    }.sortedWith { o, o1 ->
        compareValues(
            if (myUid.isValid() && o.value.micUid == myUid) -1 else {
                when (o.key) {
                    // 房主麦位固定为0，管理麦位固定为1，用户麦位顺延
                    MicIndex.SUPER_MIC.index -> 1
                    MicIndex.OWNER.index -> 0
                    else -> o.key + 1
                }
            },
            if (myUid.isValid() && o1.value.micUid == myUid) -1 else {
                when (o1.key) {
                    // 房主麦位固定为0，管理麦位固定为1，用户麦位顺延
                    MicIndex.SUPER_MIC.index -> 1
                    MicIndex.OWNER.index -> 0
                    else -> o1.key + 1
                }
            }
        )
    }.map { it.value }.toList()
}

/**
 * Returns null for MIC_ON and MIC_OFF, which have no label. The when has no else branch, so any
 * new MicOperate constant must be handled here. Both invite operations share one string.
 */
fun getMicOperateText(op: MicOperate): String? {
    return when (op) {
        MicOperate.MIC_ON, MicOperate.MIC_OFF -> null
        MicOperate.MIC_LOCK -> ResourceUtils.getString(R.string.common_lock)
        MicOperate.MIC_UN_LOCK -> ResourceUtils.getString(R.string.common_un_lock)
        MicOperate.MIC_MUTE -> ResourceUtils.getString(R.string.common_mute)
        MicOperate.MIC_UN_MUTE -> ResourceUtils.getString(R.string.common_un_mute)
        MicOperate.MIC_INVITE_OLD -> ResourceUtils.getString(R.string.common_invite)
        MicOperate.MIC_LISTEN -> ResourceUtils.getString(R.string.common_listen)
        MicOperate.MIC_INVITE -> ResourceUtils.getString(R.string.common_invite)
        MicOperate.MIC_ACCEPT_INVITE -> ResourceUtils.getString(R.string.common_accept)
        MicOperate.MIC_REJECT_INVITE -> ResourceUtils.getString(R.string.common_reject)
    }
}

fun isSmallScreen(): Boolean = ScreenUtil.getScreenHeight() < 1334
