package app.oblanex.state

import com.lanlatix.alrivio.module.oblanex.data.OblanexGameMode

/**
 * 游戏中
 * fromEngine: 是否是因为cocos引起的变化
 */
data class GamingState(val fromEngine: Boolean, val gameId: String, val gameMode: OblanexGameMode?) : OblanexState
