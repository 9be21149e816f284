/*
 * Declares the Ludo module's service contract: joining a game room by id and type, plus media
 * hosting.
 */
package com.lanlatix.alrivio.module.newludo

import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.media.IMediaHost
import app.settings.Result2

interface INewLudoService : ServiceProvider<INewLudoService>, IMediaHost {
    suspend fun joinGame(roomId: String, gameType: String, isInvite: Boolean): Result2<Any>
}
