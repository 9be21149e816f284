/*
 * Maps an Okey101 game type and mode to reward amounts. MATCH with CLASSIC gives 500, then 1,000.
 */
package app.okey101.rules

import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType

object OkeyRewardRules {
    @JvmStatic
    fun rewardTiers(gameType: Okey101GameType, gameMode: Okey101GameMode): List<Int> {
        // This when has no else branch, so adding an enum constant stops compilation until a
        // branch for it is added.
        return when (gameType) {
            Okey101GameType.MATCH -> when (gameMode) {
                Okey101GameMode.CLASSIC -> listOf(500, 1_000)
            }
        }
    }
}
