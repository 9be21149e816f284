/*
 * Suspending block that fetches my music from the music manager and logs the result.
 */
package com.lanlatix.wepary.music.viewmodel

import com.lanlatix.wepary.music.manager.getMusicManager
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger

internal class MusicViewModelGetMyMusicClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val res = getMusicManager().getMyMusic()
        // The result is logged without being inspected, so success and failure take the same path.
        Logger.logResult("tag_music_list", "getMyMusic", res)
    }
}
