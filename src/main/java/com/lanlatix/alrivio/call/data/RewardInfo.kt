package com.lanlatix.alrivio.call.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 奖励信息
 * @param hasReward 是否有后续奖励
 * @param rewardChatDurationS 奖励聊天时长（秒）
 * @param rewardCurrency 本地货币ID
 * @param rewardValue 本地货币对应的价值
 */
@Parcelize
data class RewardInfo(
    val hasReward: Boolean,
    val rewardChatDurationS: Long,
    val rewardCurrency: Int,
    val rewardValue: Long,
): Parcelable
