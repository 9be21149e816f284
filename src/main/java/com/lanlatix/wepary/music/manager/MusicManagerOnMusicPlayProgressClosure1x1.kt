/*
 * Suspending callback that forwards a single playback-progress report for one track to the
 * manager's listeners.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.dispatch
import music.MusicItem
import kotlinx.coroutines.CoroutineScope

internal class MusicManagerOnMusicPlayProgressClosure1x1(
    private val manager: MusicManager,
    private val playMusic: MusicItem,
    private val progress: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The track and progress captured at construction are passed on unchanged, so listeners
        // see the values from when this callback was built.
        manager.listeners.dispatch(MusicManagerOnMusicPlayProgressClosure1x1x1(playMusic, progress))
    }
}
