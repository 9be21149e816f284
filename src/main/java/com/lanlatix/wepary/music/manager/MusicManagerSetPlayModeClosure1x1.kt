/*
 * Suspending callback that tells each registered listener the manager's play mode.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.dispatch
import kotlinx.coroutines.CoroutineScope

internal class MusicManagerSetPlayModeClosure1x1(
    private val manager: MusicManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.listeners.dispatch {
            // playMode is read when the callback runs, not when it is created, so listeners get
            // the mode current at dispatch time.
            it.onPlayModeChanged(manager.playMode)
        }
    }
}
