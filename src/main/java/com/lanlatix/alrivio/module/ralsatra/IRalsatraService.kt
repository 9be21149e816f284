/*
 * Contract for the ralsatra feature: a suspending request call that returns a Result2, plus the
 * media host members.
 */
package com.lanlatix.alrivio.module.ralsatra

import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.media.IMediaHost
import app.settings.Result2

interface IRalsatraService : ServiceProvider<IRalsatraService>, IMediaHost {
    suspend fun sendRequest(path: String, method: String, needSign: Boolean): Result2<Any?>
}
