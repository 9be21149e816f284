/*
 * Implements the game service by delegating to the object GameModule.createService() returns and
 * overriding selected members on top of it. Each view-model getter asks a ViewModelProvider on the
 * caller's owner for a class, so repeated calls with the same owner return the same instance.
 * Network checks go through one lazily created GameHttpService and turn failures into empty maps
 * or false. Game-type and level checks read state held by the PK managers and ProfileManager.
 */
package com.lanlatix.alrivio.game

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.game.miccharmpk.manager.micCharmPKManager
import com.lanlatix.alrivio.game.miccharmpk.viewmodel.MicCharmPKViewModel
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.rocket.floatview.RocketHeadlineData
import com.lanlatix.alrivio.game.rocket.floatview.RocketHeadlineFloatView
import com.lanlatix.alrivio.game.rocket.manager.getRocketManager
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import app.game.rocket.RocketLevelProvider as RocketViewModelBase
import com.lanlatix.alrivio.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.alrivio.game.viewmodel.GameStatusProvider
import com.lanlatix.alrivio.game.viewmodel.GameViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.game.viewmodel.MicCharmPKViewModel2 as MicCharmPKViewModelBase
import app.room.game.RedPacketRepository as RedPacketViewModelBase
import app.room.game.RouletteRepository as RouletteViewModelBase
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager
import app.game.GameShowConfig as GameInfo
import app.game.GameShowConfigReq as GameShowRequest
import app.channel2.ChannelHelper
import com.lanlatix.frame.util.AppUtil
import gamehttp.GameHttpService
import app.log2.Logger2 as Logger
import app.settings.Result2 as Resource
import rocketmodel.GameGiftConfig
import floatview.FloatViewData

/**
 * The game feature behind GameModule; members it does not implement answer as the module's fallback.
 */
class GameServiceImpl : IGameService by GameModule.createService() {
    
    /**
     * Created on first use, so the network service is only looked up once a fetch or show check
     * runs.
     */
    private val gameHttpService by lazy {
        App.instance.networkService.createService(GameHttpService::class.java)
    }

    /**
     * The provider is keyed by RedPacketViewModel, so the same owner always gets back the one
     * instance stored in its ViewModelStore.
     */
    override fun getGameViewModel(owner: ViewModelStoreOwner): RedPacketViewModelBase {
        return ViewModelProvider(owner, GameViewModelFactory())[RedPacketViewModel::class.java]
    }

    fun getRocketItems(): List<GameGiftConfig> {
        return getRocketManager().getRecords()
    }

    override fun getGameEntryView(owner: ViewModelStoreOwner): RocketViewModelBase {
        return ViewModelProvider(owner, GameViewModelFactory())[RocketViewModel::class.java]
    }
    
    /**
     * Calls getRocketManager and drops the result, so any setup done when the manager is obtained
     * happens now rather than on the first getRocketItems call.
     */
    fun initRocketManager() {
        getRocketManager()
    }

    override fun getGameFloatManager(owner: ViewModelStoreOwner): RouletteViewModelBase {
        return ViewModelProvider(owner, GameViewModelFactory())[RouletteViewModel::class.java]
    }

    /**
     * Callers must pass a RocketHeadlineData; any other FloatViewData makes this cast throw
     * ClassCastException.
     */
    fun createRocketHeadlineFloatView(data: FloatViewData): BaseFloatView {
        return RocketHeadlineFloatView(data as RocketHeadlineData)
    }

    /**
     * This getter uses the default factory, so GameViewModel must be constructible without
     * GameViewModelFactory.
     */
    override fun getGameController(owner: ViewModelStoreOwner): GameStatusProvider {
        return ViewModelProvider(owner)[GameViewModel::class.java]
    }

    /**
     * Sends the game ids with the app version code and channel name; a success with null data and
     * a failure both yield an empty map, so callers cannot tell "no games" from an error.
     */
    override suspend fun fetchGameStates(gidList: List<Int>): Map<Int, GameInfo> {
        val params = GameShowRequest(gidList, AppUtil.versionCode(), ChannelHelper.getChannelName())
        return when (val result = gameHttpService.getGameShow(params)) {
            is Resource.Success -> result.data.data ?: hashMapOf()
            is Resource.Failure -> {
                // Only this path logs the failure; isShowTeenPatti sends the same request
                // silently.
                Logger.info("tag_game_show", "isGameShow Failed", result)
                hashMapOf()
            }
        }
    }

    /**
     * Checks run in order, so if mic charm PK and a team PK are both active the result is MIC_PK;
     * null means no PK is running.
     */
    override fun getGameType(): GameType? {
        return when {
            // 魅力PK单独判断
            micCharmPKManager.isInPK() -> GameType.MIC_PK
            PKServiceManager.isTeamPkActive() -> GameType.TEAM_PK
            PKServiceManager.isCyriVanActive() -> GameType.GAME_PK
            else -> null
        }
    }

    override fun getMicCharmPKViewModel(owner: ViewModelStoreOwner): MicCharmPKViewModelBase {
        return ViewModelProvider(owner, GameViewModelFactory())[MicCharmPKViewModel::class.java]
    }

    override fun handleRedPacket(info: RedPacketInfo?) {
        redPacketManager().saveCachedRedPacket(info)
    }

    /**
     * Comparing to true turns a null payload or a null show flag into false.
     */
    suspend fun isShowSlot(): Boolean {
        when (val result = gameHttpService.getSlotInfo(AppUtil.versionCode())) {
            is Resource.Success -> return result.data.data?.show == true
            is Resource.Failure -> {
                return false
            }
        }
    }

    /**
     * Same rule as isShowSlot: null data or flag means hidden.
     */
    suspend fun isShowLuckyFruit(): Boolean {
        when (val result = gameHttpService.getLuckyFruitInfo(AppUtil.versionCode())) {
            is Resource.Success -> return result.data.data?.show == true
            is Resource.Failure -> {
                return false
            }
        }
    }

    /**
     * Same request and result handling as fetchGameStates, except failures are not logged.
     */
    suspend fun isShowTeenPatti(gidList: List<Int>): Map<Int, GameInfo> {
        val params = GameShowRequest(gidList, AppUtil.versionCode(), ChannelHelper.getChannelName())
        return when (val result = gameHttpService.getGameShow(params)) {
            is Resource.Success -> result.data.data ?: hashMapOf()
            is Resource.Failure -> hashMapOf()
        }
    }

    override fun isSuperGiftLevelEnough(): Boolean {
        val userGameInfo = ProfileManager.getMyUserInfo()
        // A missing profile returns false; level 5 passes, level 4 does not.
        return userGameInfo != null && userGameInfo.level >= 5
    }

    /**
     * Returns this object rather than the delegate, so calls made through service reach the
     * overrides above.
     */
    override val service: IGameService
        get() = this
}
