package com.lanlatix.alrivio.profile.decorate.manager

import com.lanlatix.alrivio.profile.decorate.data.DecorType
import kotlinx.coroutines.CoroutineScope

// Parses every entry of a known decor type and caches the result for the user.
internal class UserDecorManagerHandleUserConfigUpdateClosure(
    private val configMap: Map<Int, String>,
    private val manager: UserDecorManager,
    private val uid: Long
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs in the given scope; entries are handled one after another, so a slow parse delays the
     * caches written after it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        configMap.forEach { (type, config) ->
            DecorType.fromValue(type)?.let {
                val decor = manager.parseDecorConfig(it, config, null)
                manager.saveDecorCache(uid, it, decor)
            }
        }
    }
}
