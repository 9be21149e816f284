/*
 * Maps a game type and game mode to a list of target scores.
 */
package game.ralsatra

import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameMode
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameType

fun targetScores(gameType: RalsatraGameType, gameMode: RalsatraGameMode): List<Int> {
    return when (gameType) {
        RalsatraGameType.MATCH -> {
            when (gameMode) {
                // Classic mode in a match has one target, 100.
                RalsatraGameMode.CLASSIC -> listOf(100)
            }
        }
    }
}
