/*
 * Contract for the uno feature: starting a match in a room, plus the media-host configuration it
 * inherits.
 */
package com.lanlatix.alrivio.module.uno

import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.media.IMediaHost
import app.settings.Result2

interface IUnoService : ServiceProvider<IUnoService>, IMediaHost {

    suspend fun startMatch(payChannel: String, roomId: String, hasPassword: Boolean): Result2<Any>
}
