/*
 * Observable service that refreshes item infos for its listeners and starts a game, returning a
 * Result2.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.frame.frame.FrameObserver
import com.lanlatix.alrivio.module.game.data.Game
import app.settings.Result2

interface WeldaDexService : FrameObserver<WeldaDexListener> {
    fun refreshWeldaDexInfos()
    suspend fun startGame(game: Game): Result2<Any>
}
