/*
 * Serves game-related queries to the UI as LiveData. Each request method creates a fresh
 * MutableLiveData2, launches a coroutine on scope() that calls the repository or the HTTP service,
 * and emits the outcome into it, so callers must observe the returned LiveData. canOpenGame
 * instead decides at once from currentGameType and emits before returning.
 */
package com.lanlatix.alrivio.game.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.GameModule as GameGiftRepository
import com.lanlatix.alrivio.game.data.GamePlayConflictError
import com.lanlatix.alrivio.game.data.GameType
import com.lanlatix.alrivio.game.miccharmpk.manager.micCharmPKManager
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager
import app.game.GameShowConfig as GameInfo
import app.game.LuckyFruitShowRes as LuckyFruitInfo
import app.game.SlotConfigInfoRes as SlotInfo
import app.game.UpdateLuckyNumberInfo as LuckyNumberInfo
import gamehttp.GameHttpService
import app.settings.Result2 as Resource2
import app.socket.Response as ApiResponse
import kotlinx.coroutines.launch

class GameViewModel : BaseViewModel(), GameStatusProvider {

    /**
     * Built on first use from the app's network service, then reused by every request method
     * below.
     */
    private val gameHttpService by lazy {
        App.instance.networkService.createService(GameHttpService::class.java)
    }

    override fun isGameShow(configTypes: List<Int>): LiveData<Map<Int, GameInfo>> {
        val result = MutableLiveData2<Map<Int, GameInfo>>()
        scope().launch {
            val response = GameGiftRepository.fetchGameStates(configTypes)
            emit(result, response)
        }
        return result
    }

    /**
     * The checks run in a fixed order: mic PK, then team PK, then game PK. The first active one
     * wins, and null means no game is running.
     */
    fun currentGameType(): GameType? {
        return when {
            micCharmPKManager.isInPK() -> GameType.MIC_PK
            PKServiceManager.isTeamPkActive() -> GameType.TEAM_PK
            PKServiceManager.isCyriVanActive() -> GameType.GAME_PK
            else -> null
        }
    }

    fun updateLuckyNumberInfo(data: LuckyNumberInfo): LiveData<Resource2<ApiResponse<Any>>> {
        val result = MutableLiveData2<Resource2<ApiResponse<Any>>>()
        scope().launch {
            val response = gameHttpService.updateLuckyNumberInfo(data)
            emit(result, response)
        }
        return result
    }

    /**
     * Opening is allowed when no game is running, or when TEAM_PK is requested while TEAM_PK is
     * already running; every other case fails. For example, asking for MIC_PK during a team PK
     * yields Failure.
     */
    override fun canOpenGame(openGameType: GameType): LiveData<Resource2<Boolean>> {
        val result = MutableLiveData2<Resource2<Boolean>>()
        val currentGame = currentGameType()
        if (currentGame == null) {
            emit(result, Resource2.Success(true))
        } else if (openGameType == currentGame && currentGame == GameType.TEAM_PK) {
            emit(result, Resource2.Success(true))
        } else {
            // currentGame is non-null on this branch, so its resId names the running game inside
            // the conflict tip.
            emit(result, Resource2.Failure(GamePlayConflictError(ResourceUtils.getString(R.string.game_play_conflict_tip, ResourceUtils.getString(currentGame.resId)))))
        }
        return result
    }

    override fun isShowSlot(): LiveData<Resource2<ApiResponse<SlotInfo>>> {
        val result = MutableLiveData2<Resource2<ApiResponse<SlotInfo>>>()
        scope().launch {
            // The app's version code is the only request argument.
            val response = gameHttpService.getSlotInfo(AppUtil.versionCode())
            emit(result, response)
        }
        return result
    }

    /** 幸运果园游戏展示信息接口 */
    override fun isShowLuckyFruit(): LiveData<Resource2<ApiResponse<LuckyFruitInfo>>> {
        val result = MutableLiveData2<Resource2<ApiResponse<LuckyFruitInfo>>>()
        scope().launch {
            // Works the same way as isShowSlot, sending the version code to the lucky-fruit
            // endpoint.
            val response = gameHttpService.getLuckyFruitInfo(AppUtil.versionCode())
            emit(result, response)
        }
        return result
    }
}
