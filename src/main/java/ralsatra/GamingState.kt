package ralsatra

import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameMode

/**
 * 游戏中状态
 */
data class GamingState(val fromEngine: Boolean, val gameId: String, val gameMode: RalsatraGameMode?) :
    RalsatraState
