package com.lanlatix.alrivio.game.viewmodel

import androidx.lifecycle.LiveData
import app.game.GameShowConfig
import app.game.LuckyFruitShowRes
import app.game.SlotConfigInfoRes
import app.socket.Response
import com.lanlatix.alrivio.game.data.GameType
import app.settings.Result2

/**
 * The room games' state for other screens: which games show, whether a game may open now and
 * whether the slot and lucky fruit entrances show.
 */
interface GameStatusProvider {
    fun isGameShow(configTypes: List<Int>): LiveData<Map<Int, GameShowConfig>>

    fun canOpenGame(openGameType: GameType): LiveData<Result2<Boolean>>

    fun isShowSlot(): LiveData<Result2<Response<SlotConfigInfoRes>>>

    fun isShowLuckyFruit(): LiveData<Result2<Response<LuckyFruitShowRes>>>
}
