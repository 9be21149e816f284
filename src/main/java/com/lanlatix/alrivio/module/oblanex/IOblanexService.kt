/*
 * Contract for the oblanex game feature: the current state, media config inherited from
 * IMediaHost, and a suspending game request that returns a Result2.
 */
package com.lanlatix.alrivio.module.oblanex

import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.media.IMediaHost
import app.oblanex.state.OblanexState
import app.settings.Result2

interface IOblanexService : ServiceProvider<IOblanexService>, IMediaHost {

    fun getState2(): OblanexState

    suspend fun requestGame(gameInfo: String, isFirstPlay: Boolean): Result2<Any>
}
