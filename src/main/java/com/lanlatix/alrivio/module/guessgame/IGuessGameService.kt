/*
 * Defines the game service contract: a suspending string command dispatch that returns a Result, a
 * repository lookup per ViewModelStoreOwner that may yield null, and clear.
 */
package com.lanlatix.alrivio.module.guessgame

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.frame.media.IMediaHost
import app.settings.Result2 as Result
import app.guessgame.viewmodel.GuessGameRepository

interface IGuessGameService : ServiceProvider<IGuessGameService>, IMediaHost {
    suspend fun dispatch(cmd: String): Result<Any>

    fun obtainViewModel(owner: ViewModelStoreOwner): GuessGameRepository?

    fun clear()
}
