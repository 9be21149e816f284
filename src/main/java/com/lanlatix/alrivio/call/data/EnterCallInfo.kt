package com.lanlatix.alrivio.call.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 进入通话的信息
 * @param roomId 房间ID
 * @param peerUid 对象UID
 * @param from 入口来源
 * @param rewardInfo 奖励金额信息
 */
@Parcelize
data class EnterCallInfo(
    val roomId: Long,
    val peerUid: Long,
    val from: JoinCallFrom,
    val rewardInfo: RewardInfo? = null
): Parcelable
