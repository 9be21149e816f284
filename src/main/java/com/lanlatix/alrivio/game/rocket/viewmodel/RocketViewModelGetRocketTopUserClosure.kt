package com.lanlatix.alrivio.game.rocket.viewmodel

import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.game.rocket.manager.getRocketManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import app.rocket.RocketRankUserInfo as RocketTopUser

internal class RocketViewModelGetRocketTopUserClosure(
    private val level: RocketLevel,
    private val model: RocketViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rlt = getRocketManager().getRocketTopUser(level)
        // On failure nothing is updated, so the previous topUsers map stays; with duplicate ranks
        // the later entry in the list wins.
        if (rlt is Resource.Success) {
            // Index the top users by their rank
            val map = HashMap<Int, RocketTopUser>()
            for (user in rlt.data) {
                map[user.rank] = user
            }
            model.emit(model.topUsers, map)
        }
    }
}
