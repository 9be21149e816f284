/*
 * Carries a game together with the avatar size in pixels for start-up.
 */
package app.zalvovo.dto

import com.lanlatix.alrivio.module.game.data.Game

data class InitGameData(
    val game: Game,
    val avatarSizePx: Int,
)
