/*
 * Declares the game service contract: a media host that can be provided as a service and that
 * enters a game for a party room as a suspend call, reporting the outcome as a Result.
 */
package com.lanlatix.alrivio.module.okey101

import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.media.IMediaHost
import app.settings.Result2 as Result

interface IOkey101Service : ServiceProvider<IOkey101Service>, IMediaHost {

    /**
     * 进入游戏
     * @param roomId 派对房间id
     * @param directGame 是否直接进入游戏
     */
    suspend fun enterGame(roomId: String, directGame: Boolean): Result<Any>
}
