package com.lanlatix.alrivio.game.rocket.viewmodel

import com.lanlatix.alrivio.game.rocket.RocketLevel
import com.lanlatix.alrivio.game.rocket.manager.getRocketManager
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import rocketdata.RocketTopUser

internal class RocketViewModelGetRocketTopUserClosure(
    private val level: RocketLevel,
    private val model: RocketViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rlt = getRocketManager().getRocketTopUser(level)
        // On failure nothing is updated, so the previous topUsers map stays; with duplicate uids
        // the later entry in the list wins.
        if (rlt is Resource.Success) {
            // Index the top users by their uid
            val map = HashMap<Long, RocketTopUser>()
            for (user in rlt.data) {
                map[user.uid] = user
            }
            model.updateValue(model.topUsers, map)
        }
    }
}
