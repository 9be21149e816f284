package com.lanlatix.alrivio.module.game

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.ServiceProvider
import roomdata.LimitTimeGiftConfig
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import app.game.GameShowConfig
import app.room.game.CharmPkRepository
import com.lanlatix.alrivio.game.viewmodel.GameStatusProvider as GameStateRepository
import app.room.game.RedPacketRepository
import app.room.game.RouletteRepository
import app.game.rocket.RocketLevelProvider
import app.typed.TypedItem
import com.lanlatix.alrivio.game.viewmodel.MicCharmPKViewModel2

/**
 * Contract of the game feature; every getter is nullable so callers must handle an unavailable
 * service.
 */
interface IGameService : ServiceProvider<IGameService> {
    fun getGameViewModel(owner: ViewModelStoreOwner): RedPacketRepository?

    fun getGameConfigProvider(owner: ViewModelStoreOwner): CharmPkRepository?

    fun getGameType(): GameType?

    /**
     * The gifts the games offer for a limited time, each for the room it was won in; none unless
     * the game feature gives some.
     */
    fun getGameGiftConfigs(): List<LimitTimeGiftConfig>? = null

    fun getGameEntryView(owner: ViewModelStoreOwner): RocketLevelProvider?

    suspend fun queryGamePlayers(game: Game, mode: Int?): Map<Int, List<Int>>

    /**
     * Owner-scoped lookups are tied to the lifecycle of the given ViewModelStoreOwner.
     */
    fun getGameFloatManager(owner: ViewModelStoreOwner): RouletteRepository?

    fun createFloatView(data: TypedItem): BaseFloatView?

    fun clearGameCache()

    /**
     * reset and clearGameCache return nothing, so callers cannot tell whether anything was done.
     */
    fun reset()

    fun handleRedPacket(info: RedPacketInfo?)

    fun getGameController(owner: ViewModelStoreOwner): GameStateRepository?

    suspend fun fetchGameStates(ids: List<Int>): Map<Int, GameShowConfig>

    fun getMicCharmPKViewModel(owner: ViewModelStoreOwner): MicCharmPKViewModel2?

    /**
     * Whether the super gift is offered, so the room play center shows its entrance.
     */
    fun isSuperGiftEnabled(): Boolean

    /**
     * Whether the user's level is high enough (5 and above) to open the super gift page.
     */
    fun isSuperGiftLevelEnough(): Boolean
}
