/*
 * Suspend function object, shaped for a builder such as async, that runs the manager's HTTP
 * music-list fetch.
 */
package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope
import com.lanlatix.wepary.music.data.MusicListRes as MusicListData
import app.socket.Response as ApiResponse
import app.settings.Result2 as Resource2

internal class MusicManagerGetMyMusicMyRemoteMusicGetDeferredClosure2x1(
    private val manager: MusicManager
) : suspend (CoroutineScope) -> Resource2<ApiResponse<MusicListData>> {
    /**
     * The Resource2-wrapped response is returned as the fetch gives it, with no unwrapping or
     * checks here.
     */
    override suspend fun invoke(scope: CoroutineScope): Resource2<ApiResponse<MusicListData>> =
        manager.musicHttpService.fetchMusicList()
}
