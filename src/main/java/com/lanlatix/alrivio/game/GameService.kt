package com.lanlatix.alrivio.game

import androidx.lifecycle.ViewModelStoreOwner
import app.game.GameShowConfig
import app.game.rocket.RocketLevelProvider
import app.room.game.RedPacketRepository
import app.room.game.RouletteRepository
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.game.viewmodel.GameStatusProvider
import com.lanlatix.alrivio.game.viewmodel.MicCharmPKViewModel2
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import floatview.FloatViewData
import rocketmodel.GameGiftConfig

/**
 * What the game feature offers the app: the view models of its room games, the rocket's gifts and
 * headline, which games show, which game runs now and the red packet shown in the room.
 */
interface GameService {
    fun getRedPacketViewModel(owner: ViewModelStoreOwner): RedPacketRepository

    fun getRocketItems(): List<GameGiftConfig>

    fun getRocketViewModel(owner: ViewModelStoreOwner): RocketLevelProvider

    fun initRocketManager()

    fun getRouletteViewModel(owner: ViewModelStoreOwner): RouletteRepository

    fun createRocketHeadlineFloatView(data: FloatViewData): BaseFloatView

    fun getGameViewModel(owner: ViewModelStoreOwner): GameStatusProvider

    suspend fun isGameShow(gidList: List<Int>): Map<Int, GameShowConfig>

    fun getGameType(): GameType?

    fun getMicCharmPKViewModel(owner: ViewModelStoreOwner): MicCharmPKViewModel2

    fun sendRedPacket(info: RedPacketInfo)

    fun isLevelQualified(): Boolean

    fun getGameService(): GameService
}
