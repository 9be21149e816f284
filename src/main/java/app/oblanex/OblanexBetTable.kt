/*
 * Lists the bet amounts for a game type and mode: MATCH in CLASSIC mode offers 500 and 1000.
 */
package app.oblanex

import com.lanlatix.alrivio.module.oblanex.data.OblanexGameMode
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType

fun getBetAmounts(gameType: OblanexGameType, gameMode: OblanexGameMode): List<Int> {
    return when (gameType) {
        OblanexGameType.MATCH -> when (gameMode) {
            OblanexGameMode.CLASSIC -> listOf(500, 1000)
        }
    }
}
