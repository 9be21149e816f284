/*
 * Holds per-game item state and the hub game list for the UI. On creation it registers with the
 * manager from getWeldaDexManager() and with AttributionModule, and it unregisters from both in
 * onCleared. Manager callbacks push item info into one LiveData per game, and attribution changes
 * set currentTab and reload the list. loadWeldaDexList requests the tab list and caches it as JSON
 * on success. On failure it falls back to that cache or to gameOrder, then builds the ordered
 * games into cachedGames and publishes a copy through hubStateLiveData. getNewUserGame returns a
 * one-shot LiveData that a later request fills.
 */
package com.lanlatix.alrivio.game

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.StatusCallback
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJsonString
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.attribution.AttributionExportLocalService
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.ui.home.datasource.local.HomeLocalService
import com.google.gson.reflect.TypeToken
import gamehubapi.WeldaDexHttpService
import game.hub.WeldaDexItemInfo
import game.hub.WeldaDexListInfo
import game.hub.WeldaDexTabConfigReq
import game.hub.WeldaDexTabItemData
import game.hub.ShowNewUserInvitePlayGameDialog
import kotlinx.coroutines.launch
import app.settings.Result2

class WeldaDexViewModel : EmitViewModel(), WeldaDexListener, StatusCallback {
    /**
     * Created on first use, so the network service is not touched until a request is made.
     */
    private val weldaDexHttpService: WeldaDexHttpService by lazy {
        App.instance.networkService.createService(WeldaDexHttpService::class.java)
    }

    /**
     * Filled in init with one MutableLiveData per game from Game.allGames(). A callback for a game
     * absent from this map is dropped by the safe call.
     */
    val liveDataByGame = hashMapOf<Game, LiveData<WeldaDexItemInfo>>()

    val hubStateLiveData = MutableLiveData<WeldaDexListInfo>()

    /**
     * Last built game list; it is replaced only inside loadWeldaDexList.
     */
    private val cachedGames: MutableList<Game> = mutableListOf()

    init {
        // Registration here is paired with removal in onCleared; without that removal this view
        // model would keep receiving callbacks after it is cleared.
        getWeldaDexManager().addListener(this)
        AttributionModule.addListener(this)
        Game.allGames().forEach { game ->
            liveDataByGame[game] = MutableLiveData()
        }
    }

    /**
     * Starts from the stored campaign id and is overwritten by showMessage; it is the campaignId
     * sent with each list request.
     */
    var currentTab: String =  AttributionExportLocalService.campaignId

    override fun onCleared() {
        super.onCleared()
        getWeldaDexManager().removeListener(this)
        AttributionModule.removeListener(this)
    }

    override fun onGameItemStarted(game: Game, itemInfo: WeldaDexItemInfo) {
        liveDataByGame[game]?.send(itemInfo, false)
    }

    override fun onGameItemChanged(game: Game, itemInfo: WeldaDexItemInfo) {
        liveDataByGame[game]?.send(itemInfo, false)
    }

    override fun onGameItemReset(game: Game, itemInfo: WeldaDexItemInfo) {
        liveDataByGame[game]?.send(itemInfo, false)
    }

    override fun onGameItemFinished(game: Game, itemInfo: WeldaDexItemInfo) {
        liveDataByGame[game]?.send(itemInfo, false)
    }

    override fun onWeldaDexInfoUpdate(game: Game, itemInfo: WeldaDexItemInfo) {
        // Sent from a coroutine in viewModelScope, so an update arriving after onCleared is not
        // delivered.
        viewModelScope.launch {
            liveDataByGame[game]?.send(itemInfo, false)
        }
    }


    /**
     * 归因变更
     */
    override fun showMessage(campaignId: String?) {
        // Null, empty or unchanged ids are ignored; for example, a repeat of the current id
        // triggers no reload.
        if(campaignId?.isNotEmpty() == true && campaignId != currentTab) {
            currentTab = campaignId
            loadWeldaDexList()
        }
    }

    fun loadWeldaDexList() {
        viewModelScope.launch {
            val userInfo = ProfileModule.getCurrentUserInfo()
            // homeTab is null when there is no current user info.
            val weldaDexTabConfigReq = WeldaDexTabConfigReq(campaignId = currentTab, homeTab = userInfo?.homeTab)
            var realList = emptyList<WeldaDexTabItemData>()
            when (val response = weldaDexHttpService.getWeldaDexList(weldaDexTabConfigReq)) {
                is Result2.Success -> {
                    val tabs = response.data.data?.tabsList
                    realList = tabs ?: emptyList()
                    // An empty successful list is not written, so the previous cache survives, but
                    // the empty list is still published below.
                    if (realList.isNotEmpty()) {
                        val json = tabs?.toJsonString()
                        HomeLocalService.weldaDexList = json ?: ""
                    }
                }
                is Result2.Failure -> {
                    val historyJson = HomeLocalService.weldaDexList
                    // Unreadable cached JSON is logged and then treated like having no cache.
                    val result: List<WeldaDexTabItemData>? = try {
                        val type = object : TypeToken<List<WeldaDexTabItemData>>() {}.type
                        gson.fromJson<List<WeldaDexTabItemData>>(historyJson, type)
                    } catch (e: Exception) {
                        Log.e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }

                    // Without a usable cache the built-in gameOrder is used, so a failed request
                    // still yields a game list.
                    realList = if (result.isNullOrEmpty()) {
                        gameOrder
                    } else {
                        result
                    }

                }
            }
            // The list is cleared and refilled in place; postWeldaDexState copies it, so observers
            // never hold this mutable list.
            cachedGames.clear()
            cachedGames.addAll(buildGameList(realList))
            postWeldaDexState(isLoading = false)
        }
    }

    /**
     * Keeps entries whose type is a known game, orders them by sort, maps them to Game and inserts
     * LUDO_SURVIVE after LUDO. Example: types UNO (sort 4), LUDO (sort 0) and an unknown type give
     * LUDO, LUDO_SURVIVE, UNO. If LUDO appears twice without LUDO_SURVIVE, each LUDO gets its own
     * LUDO_SURVIVE.
     */
    fun buildGameList(list: List<WeldaDexTabItemData>) : List<Game> {
        val globalSet = Game.allGames().map { it.type }.toSet()
        val games = list.filter {
            globalSet.contains(it.type)
        }.sortedWith(GameItemComparator()).mapNotNull {
            Game.fromType(it.type)
        }
        // LUDO_SURVIVE follows LUDO when the list does not contain it already
        val newList = games.flatMap {
            if (it == Game.LUDO && !games.contains(Game.LUDO_SURVIVE)) {
                listOf(it, Game.LUDO_SURVIVE)
            } else {
                listOf(it)
            }
        }
        return newList
    }

    /**
     * Only asks the manager to refresh; results come back through the listener callbacks above.
     */
    fun loadWeldaDexInfos() {
        viewModelScope.launch {
            getWeldaDexManager().refreshWeldaDexInfos()
        }
    }

    fun postWeldaDexState(isLoading: Boolean) {
        val games = mutableListOf<Game>().apply { addAll(cachedGames) }
        hubStateLiveData.send(WeldaDexListInfo(isLoading, games), false)
    }

    /**
     * Returns at once, and the result is sent when the request finishes. A successful response
     * without data becomes a Failure carrying CommonDataNullError, and failures are forwarded as
     * they are.
     */
    fun getNewUserGame(): LiveData<Result2<ShowNewUserInvitePlayGameDialog>> {
        val liveData = OneShotLiveData<Result2<ShowNewUserInvitePlayGameDialog>>()
        viewModelScope.launch {
            val result = weldaDexHttpService.getNewUserGame()
            when (result) {
                is Result2.Success -> {
                    val pkgMatchInfo = result.data.data
                    if (pkgMatchInfo != null) {
                        liveData.send(Result2.Success(pkgMatchInfo))
                    } else {
                        liveData.send(Result2.Failure(CommonDataNullError()))
                    }
                }

                is Result2.Failure -> {
                    liveData.send(result)
                }
            }

        }
        return liveData
    }

    /**
     * Orders by the sort field with compareValues. sortedWith is stable, so entries with equal
     * sort keep their list order.
     */
    class GameItemComparator : Comparator<WeldaDexTabItemData> {
        override fun compare(o1: WeldaDexTabItemData, o2: WeldaDexTabItemData): Int {
            return compareValues(o1.sort, o2.sort)
        }
    }

    companion object{
        /**
         * Fallback order used when the request fails and no cached list can be read; sort values
         * run from 0 to 9 in list order.
         */
        val gameOrder = listOf<WeldaDexTabItemData>(
            WeldaDexTabItemData(type = Game.LUDO.type, sort = 0),
            WeldaDexTabItemData(type = Game.LUDO_SURVIVE.type, sort = 1),
            WeldaDexTabItemData(type = Game.RALSATRA.type, sort = 2),
            WeldaDexTabItemData(type = Game.BRAIN_STORM.type, sort = 3),
            WeldaDexTabItemData(type = Game.UNO.type, sort = 4),
            WeldaDexTabItemData(type = Game.GUESS_ANSWER.type, sort = 5),
            WeldaDexTabItemData(type = Game.MIC_GRAB.type, sort = 6),
            WeldaDexTabItemData(type = Game.VOICE_MATCHING.type, sort = 7),
            WeldaDexTabItemData(type = Game.OKEY101.type, sort = 8),
            WeldaDexTabItemData(type = Game.OBLANEX.type, sort = 9)
        )

    }
}
