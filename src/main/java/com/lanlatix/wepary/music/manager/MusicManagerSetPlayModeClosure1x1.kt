package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope

internal class MusicManagerSetPlayModeClosure1x1(
    private val manager: MusicManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.notifyListeners {
            // Reads playMode when the coroutine runs, not when the closure was built, so listeners
            // get the current mode.
            it.onPlayModeChanged(manager.playMode)
        }
    }
}
