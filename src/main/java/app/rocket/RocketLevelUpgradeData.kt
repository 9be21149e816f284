package app.rocket

import com.lanlatix.alrivio.module.game.rocket.RocketLevel

/**
 * 等级数据更新
 */
data class RocketLevelUpgradeData(
    val level: RocketLevel,
    val nextLevel: RocketLevel,
    val getReward: Boolean,
    val effectPath: String?
)
