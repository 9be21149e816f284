package com.lanlatix.alrivio.game.rocket.manager

import com.lanlatix.alrivio.game.rocket.RocketLevel
import kotlinx.coroutines.CoroutineScope
import rocketdata.RocketInfoResponse
import rocketdata.RocketLevelConfig

internal class RocketManagerGetRocketInfoClosure2(
    private val manager: RocketManager,
    private val rocketInfo: RocketInfoResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.setLevel(RocketLevel.fromLevel(rocketInfo.level))
        manager.setRoomCoins(rocketInfo.roomCoins)
        // Keyed by each config's level, so a later entry with a duplicate level replaces the
        // earlier one.
        manager.setLevelConfigs(HashMap<Int, RocketLevelConfig>().apply {
            rocketInfo.levelConfigs.forEach { put(it.level, it) }
        })
        // Reads the level just stored back, so listeners get the level from this response.
        manager.dispatchResetLevel(manager.readLevel())
    }
}
