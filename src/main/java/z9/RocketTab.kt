package z9

import com.lanlatix.alrivio.module.game.rocket.RocketLevel

/**
 * A level tab of the rocket panel; [isSelected] marks the level shown.
 */
data class RocketTab(
    val level: RocketLevel,
    var isSelected: Boolean = false
)
