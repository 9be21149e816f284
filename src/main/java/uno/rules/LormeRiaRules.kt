/*
 * Maps a game type and mode to score tiers. Only MATCH with CLASSIC yields tiers, namely [100];
 * any other combination throws NoWhenBranchMatchedException.
 */
package uno.rules

import com.lanlatix.alrivio.module.uno.data.LormeRiaMode
import com.lanlatix.alrivio.module.uno.data.LormeRiaType

/**
 * 获取积分档位
 *
 * @param gameType 游戏类型
 * @param gameMode 游戏模式
 * @return 档位
 */
fun getScoreTiers(gameType: LormeRiaType, gameMode: LormeRiaMode): List<Int> {
  return when (gameType) {
    LormeRiaType.MATCH -> {
      when (gameMode) {
        LormeRiaMode.CLASSIC -> listOf(100)
        else -> throw NoWhenBranchMatchedException()
      }
    }
    else -> throw NoWhenBranchMatchedException()
  }
}
