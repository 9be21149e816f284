/*
 * Defines what the ludo feature offers the rest of the app: setup and teardown, a game controller
 * per owner, a room lookup that returns a Result, and game state queries.
 */
package com.lanlatix.alrivio.module.ludo.ludo

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.data.LudoGameInfo
import app.ludo2.LudoGameController
import app.settings.Result2 as Result

interface ILudoService : ServiceProvider<ILudoService> {
    fun init()
    fun obtainLudoViewModel(owner: ViewModelStoreOwner): LudoGameController?
    suspend fun fetchRoomInfo(roomId: Int): Result<Any>
    fun getGameStatus(): Int
    fun setGameInfo(gameInfo: LudoGameInfo?)
    fun getGameInfo(): LudoGameInfo?
    fun isGameRunning(): Boolean
    fun release()
    fun reset()
}
