/*
 * Gives the rest of the app one entry point to the game feature. GameModule is itself an
 * IGameService, and every method hands the call to service from BaseDynamicModule under the
 * feature name "game". The object built in createService() stands in for the real implementation:
 * its methods return null, false or empty maps, or do nothing. Callers must therefore handle those
 * thin results.
 */
package com.lanlatix.alrivio.module.game

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base2.BaseDynamicModule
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
 * 对外暴露方法
 *
 */
object GameModule : BaseDynamicModule<IGameService>(IGameService::class), IGameService {
    override val featureName: String
        get() = "game"

    /**
     * Each override forwards to service, which may be the real implementation or
     * createService().
     */
    override fun getGameViewModel(owner: ViewModelStoreOwner) = service.getGameViewModel(owner)

    override fun getGameConfigProvider(owner: ViewModelStoreOwner) = service.getGameConfigProvider(owner)

    override fun getGameType() = service.getGameType()

    /**
     * The fallback does not override this, so without the real service the interface default of
     * null is returned.
     */
    override fun getGameGiftConfigs() = service.getGameGiftConfigs()

    override fun getGameEntryView(owner: ViewModelStoreOwner) = service.getGameEntryView(owner)

    /**
     * Suspends for as long as the service's query takes; the fallback answers at once with an
     * empty map.
     */
    override suspend fun queryGamePlayers(game: Game, mode: Int?) = service.queryGamePlayers(game, mode)

    /**
     * Fallback: each getter of a repository, provider, view or view model returns null, both super
     * gift checks return false, and the cleanup calls do nothing.
     */
    override fun createService() = object : IGameService {
        override fun getGameViewModel(owner: ViewModelStoreOwner): RedPacketRepository? = null
        override fun getGameConfigProvider(owner: ViewModelStoreOwner): CharmPkRepository? = null
        override fun getGameType(): GameType? = null
        override fun getGameEntryView(owner: ViewModelStoreOwner): RocketLevelProvider? = null
        override suspend fun queryGamePlayers(game: Game, mode: Int?): Map<Int, List<Int>> = emptyMap()
        override fun getGameFloatManager(owner: ViewModelStoreOwner): RouletteRepository? = null
        override fun createFloatView(data: TypedItem): BaseFloatView? = null
        // Its own service is null, so the fallback delegates nowhere further.
        override val service: IGameService?
            get() = null
        override fun clearGameCache() {}
        override fun reset() {}
        override fun handleRedPacket(info: RedPacketInfo?) {}
        override fun getGameController(owner: ViewModelStoreOwner): GameStateRepository? = null
        // Each call builds a new HashMap, while queryGamePlayers shares emptyMap().
        override suspend fun fetchGameStates(ids: List<Int>): Map<Int, GameShowConfig> = HashMap()
        override fun getMicCharmPKViewModel(owner: ViewModelStoreOwner): MicCharmPKViewModel2? = null

        // False hides the super gift entrance whenever the real service is absent.
        override fun isSuperGiftEnabled(): Boolean = false

        override fun isSuperGiftLevelEnough(): Boolean = false
    }

    override fun getGameFloatManager(owner: ViewModelStoreOwner) = service.getGameFloatManager(owner)

    override fun createFloatView(data: TypedItem) = service.createFloatView(data)

    override fun clearGameCache() {
        service.clearGameCache()
    }

    override fun reset() {
        service.reset()
    }

    /**
     * A null info is passed on unchanged; the fallback ignores it.
     */
    override fun handleRedPacket(info: RedPacketInfo?) = service.handleRedPacket(info)

    override fun getGameController(owner: ViewModelStoreOwner) = service.getGameController(owner)

    override suspend fun fetchGameStates(ids: List<Int>) = service.fetchGameStates(ids)

    override fun getMicCharmPKViewModel(owner: ViewModelStoreOwner) = service.getMicCharmPKViewModel(owner)

    override fun isSuperGiftEnabled() = service.isSuperGiftEnabled()

    override fun isSuperGiftLevelEnough() = service.isSuperGiftLevelEnough()
}
