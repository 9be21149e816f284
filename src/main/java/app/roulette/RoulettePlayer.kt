package app.roulette

/**
 * 转盘玩家信息
 * @param playerId 玩家ID
 * @param avatarUrl 玩家头像地址
 */
data class RoulettePlayer(
    val playerId: Long,
    val avatarUrl: String,
)
