/*
 * Copies a rocket info response into the manager's level, room coins and per-level config map,
 * then tells listeners to reset to that level.
 */
package com.lanlatix.alrivio.game.rocket.manager

import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import kotlinx.coroutines.CoroutineScope
import rocketproto.RocketInfoResponse
import rocketproto.RocketLevelConfig

internal class RocketManagerGetRocketInfoClosure2(
    private val manager: RocketManager,
    private val rocketInfo: RocketInfoResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.level = RocketLevel.fromLevel(rocketInfo.level)
        manager.roomCoins = rocketInfo.roomCoins
        // The map is keyed by each config's level, and for a duplicate level the last config wins.
        manager.levelConfigs = HashMap<Int, RocketLevelConfig>().apply {
            rocketInfo.levelConfigs.forEach { put(it.level, it) }
        }
        manager.notifyResetLevel(manager.level)
    }
}
