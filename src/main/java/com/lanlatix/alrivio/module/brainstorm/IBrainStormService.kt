/*
 * The contract that BrainStormModule and its placeholder share: a suspending request that takes a
 * string and returns a Result2, plus the roles of ServiceProvider and IMediaHost.
 */
package com.lanlatix.alrivio.module.brainstorm

import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.media.IMediaHost
import app.settings.Result2

interface IBrainStormService : ServiceProvider<IBrainStormService>, IMediaHost {
    suspend fun request(input: String): Result2<*>
}
