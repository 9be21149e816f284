/*
 * Connects the EldeVia game manager, the room and the network layer to the UI as LiveData. The
 * init block registers a result-notify listener and this object as a manager listener, and
 * onCleared removes both. Manager callbacks push game status, game info, mic-seat info and reset
 * signals into the matching LiveData. Request methods read the game id from gameConfig and the
 * room id from RoomManager, fail locally if either is missing, and otherwise call the HTTP
 * service, returning a new LiveData for each call. Result notifications pass only for the current
 * room and for game ids already recorded by onGameInfoChanged, so a game's info must reach this
 * view model before its result is delivered.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.EventLiveDataImpl
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.eldevia.data.EldeViaGameException
import com.lanlatix.alrivio.eldevia.data.EldeViaReadyReq
import com.lanlatix.alrivio.eldevia.data.EldeViaReq
import com.lanlatix.alrivio.eldevia.data.EldeViaResultNotify
import com.lanlatix.alrivio.eldevia.data.EldeViaStartReq
import com.lanlatix.alrivio.eldevia.data.SingFinishReq
import com.lanlatix.alrivio.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.alrivio.eldevia.manager.EldeViaManagerListener
import com.lanlatix.alrivio.eldevia.manager.getEldeViaManager
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.UserMicGameInfo
import com.lanlatix.alrivio.room.data.UserMicGameStatus
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import service.MicGrabHttpService
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse
import eldevia.EldeViaGameApi

class EldeViaViewModel : BaseViewModel(), EldeViaGameApi, EldeViaManagerListener {

    /**
     * The HTTP service is built from EldeViaViewModelEldeViaHttpServiceClosure2 the first time
     * getEldeViaHttpService reads the lazy value, not when the view model is constructed.
     */
    private val eldeViaHttpService: Lazy<MicGrabHttpService> = lazy(EldeViaViewModelEldeViaHttpServiceClosure2)

    /**
     * Filled only by onGameStatusChanged and exposed read-only through observeGameStatus.
     */
    private val gameStatusLiveData = MutableLiveData<EldeViaGameStatus>()
    val currentGameLiveData = MutableLiveData<EldeViaGameInfo?>()
    private val roomIdLiveData = MutableLiveData<Long?>()
    /**
     * Keyed by Int as the manager supplies it and replaced as a whole map on each
     * onMicSeatGameInfoChanged.
     */
    private val micSeatGameInfoLiveData = MutableLiveData<Map<Int, UserMicGameInfo>>()
    val userMicGameInfoLiveData = MutableLiveData<UserMicGameInfo?>()
    /**
     * Carries no data: each Unit sent by onGameReset only tells observers to refresh.
     */
    val refreshLiveData = MutableLiveData<Unit>()
    // 已收到的游戏id，不在其中的结果视为过期
    private var gameIdSet = mutableSetOf<String>()
    // 游戏结果通知
    val gameResultLiveData = EventLiveDataImpl<EldeViaResultNotify>()

    /**
     * Receives pushes for the result URI, and handle runs only when shouldHandle returns true.
     */
    private inner class GameResultListener : ProtocolNotify<EldeViaResultNotify> {
        override val uri: String
            get() = "GAME_MIC_GRAB_RESULT_LIST"

        override fun shouldHandle(message: EldeViaResultNotify): Boolean {
            // With no current room every notify is dropped. A notify for room 5 while the user is
            // in room 7 is also dropped.
            val roomId = RoomManager.getRoomId() ?: return false
            if (message.roomId != roomId) {
                return false
            }
            if (!gameIdSet.contains(message.gameId)) {
                // 如果过期了 就不处理
                Logger.d("tag_mic_grab", "onGameOverResultNotify return, for gameId(${message.gameId}) is too old!!!")
                return false
            }
            return true
        }

        override fun handle(data: EldeViaResultNotify) {
            postGameResult(data)
        }
    }
    /**
     * Held in one field so that onCleared unregisters the same object that init registered.
     */
    private val resultNotifyListener = GameResultListener()

    init {
        App.instance.networkService.registerNotify(resultNotifyListener)
        getEldeViaManager().addListener(this)
    }

    override fun observeGameStatus(): LiveData<EldeViaGameStatus> = gameStatusLiveData

    /**
     * The id is recorded before the info is published, so a result notify that arrives after this
     * call passes the gameIdSet check.
     */
    override fun onGameInfoChanged(gameInfo: EldeViaGameInfo?) {
        gameInfo?.gameId?.let {
            gameIdSet.add(it)
        }
        currentGameLiveData.send(gameInfo)
    }

    /**
     * This getter and the next two read the manager each time they are accessed instead of using
     * the cached LiveData values.
     */
    override val gameConfig: EldeViaGameInfo?
        get() = getEldeViaManager().gameInfo()

    override val myGameInfo: UserMicGameInfo?
        get() = getEldeViaManager().userMicGameInfo()

    override val gameStatus: EldeViaGameStatus
        get() = getEldeViaManager().currentGameStatus()

    override fun onMicSeatGameInfoChanged(info: UserMicGameInfo?, micSeatGameInfo: Map<Int, UserMicGameInfo>) {
        userMicGameInfoLiveData.send(info)
        micSeatGameInfoLiveData.send(micSeatGameInfo)
    }

    override fun observeMicGameInfoMap(): LiveData<Map<Int, UserMicGameInfo>> = micSeatGameInfoLiveData

    override val micGameInfoMap: Map<Int, UserMicGameInfo>
        get() = getEldeViaManager().micSeatGameInfoMap()

    override fun onGameReset() {
        refreshLiveData.send(Unit)
    }

    override fun onGameStarterChanged(starterId: Long?) {
        roomIdLiveData.send(starterId)
    }

    /**
     * Sends singFinish with the current round. Each call returns a new LiveData that receives
     * exactly one value: a local Failure or the service response.
     */
    override fun observeGameOutcome(): LiveData<Resource<ApiResponse<Any>>> {
        val res = MutableLiveData2<Resource<ApiResponse<Any>>>()
        scope().launch {
            val gameInfo = gameConfig
            val gameId = gameInfo?.gameId
            // The gameId and roomId checks fail locally with EldeViaGameException before any
            // request is sent; a room id of 0 is treated the same as having no room.
            if (gameId == null) {
                res.send(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val roomId = RoomManager.getRoomId()
            if (roomId == null || roomId == 0L) {
                res.send(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val resp = getEldeViaHttpService()
                .singFinish(SingFinishReq(gameId = gameId, roomId = roomId, round = gameInfo.currentRound))
            res.send(resp)
        }
        return res
    }

    /**
     * Follows the same checks as observeGameOutcome but sends grabMic for the current round.
     */
    override fun observeGameResult(): LiveData<Resource<ApiResponse<Any>>> {
        val res = MutableLiveData2<Resource<ApiResponse<Any>>>()
        scope().launch {
            val gameInfo = gameConfig
            val gameId = gameInfo?.gameId
            if (gameId == null) {
                res.send(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val roomId = RoomManager.getRoomId()
            if (roomId == null || roomId == 0L) {
                res.send(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val resp = getEldeViaHttpService()
                .grabMic(EldeViaReq(gameId = gameId, roomId = roomId, round = gameInfo.currentRound))
            res.send(resp)
        }
        return res
    }

    /**
     * The count comes from getOnMicCount. For example, 5 occupied seats gives true and 6 gives
     * false.
     */
    fun isMicSeatAvailable(): Boolean {
        // 麦上人数少于6人
        return getOnMicCount() < 6
    }

    /**
     * The same local checks apply, but the start request carries no round.
     */
    fun startGame(): LiveData<Resource<ApiResponse<Any>>> {
        val res = MutableLiveData2<Resource<ApiResponse<Any>>>()
        scope().launch {
            val gameInfo = gameConfig
            val gameId = gameInfo?.gameId
            if (gameId == null) {
                res.send(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val roomId = RoomManager.getRoomId()
            if (roomId == null || roomId == 0L) {
                res.send(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val resp = getEldeViaHttpService()
                .startGame(EldeViaStartReq(gameId = gameId, roomId = roomId))
            res.send(resp)
        }
        return res
    }

    fun getEldeViaHttpService(): MicGrabHttpService = eldeViaHttpService.value

    /**
     * On Success with null data nothing is sent, so the observer never gets a value. Any
     * non-Success result sends false.
     */
    override fun isSignSinger(): LiveData<Boolean> {
        val res = MutableLiveData2<Boolean>()
        scope().launch {
            val result = getEldeViaHttpService().isSignedSinger()
            if (result is Resource.Success) {
                result.data.data?.let {
                    res.send(it)
                }
            } else {
                res.send(false)
            }
        }
        return res
    }

    /**
     * Undoes both registrations made in init, so this view model stops receiving pushes after it
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        App.instance.networkService.unregisterNotify(resultNotifyListener)
        getEldeViaManager().removeListener(this)
    }

    /**
     * Returns false when the manager has no game info for the current user.
     */
    fun isSelfPrepared(): Boolean {
        return myGameInfo?.let {
            it.userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED.status
        } ?: false
    }

    /**
     * Returns true only when the manager has a game starter and that starter's id equals the
     * current user's uid. A null starter gives false.
     */
    fun isCurrentUserGameUser(): Boolean {
        val gameUserId = getEldeViaManager().gameStarter()
        return gameUserId != null && gameUserId == ProfileManager.getMyUid()
    }

    fun isSelfGameUser(): Boolean {
        return getEldeViaManager().gameStarter()?.let {
            it == ProfileManager.getMyUid()
        } ?: false
    }

    /**
     * A plain suspend function, unlike its LiveData siblings. onMicAndPrepare and prepare call it
     * inside their own coroutines. It returns a Failure without any request when the game id or
     * room id is missing.
     */
    suspend fun awaitReady(): Resource<ApiResponse<Any>> {
        val gameInfo = gameConfig
        val gameId = gameInfo?.gameId
        if (gameId == null) {
            return Resource.Failure(EldeViaGameException())
        }
        val roomId = RoomManager.getRoomId()
        if (roomId == null || roomId == 0L) {
            return Resource.Failure(EldeViaGameException())
        }
        return getEldeViaHttpService().ready(EldeViaReadyReq(gameId = gameId, roomId = roomId))
    }

    /**
     * Uid 0 marks an empty seat. For example, mic uids [12, 0, 34, 0] count as 2.
     */
    fun getOnMicCount(): Int {
        return RoomManager.getMicUids().filter { it != 0L }.size
    }

    /**
     * Counts entries in the manager's current seat map whose status equals the prepared status.
     * Seats missing from the map are not counted.
     */
    fun getPreparedCount(): Int {
        return getEldeViaManager().micSeatGameInfoMap().values.filter {
            it.userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED.status
        }.size
    }

    fun autoOnMic(): LiveData<Resource<ApiResponse<Any>>> {
        val res = MutableLiveData2<Resource<ApiResponse<Any>>>()
        scope().launch {
            // Passes MicIndex.ASSIGN_BY_REMOTE instead of a seat number, together with the current
            // user's uid.
            val resp = RoomManager.operateMic(MicOperate.MIC_ON, MicIndex.ASSIGN_BY_REMOTE, ProfileManager.getMyUid())
            res.send(resp)
        }
        return res
    }

    fun onMicAndPrepare(): LiveData<Resource<ApiResponse<Any>>> {
        val res = MutableLiveData2<Resource<ApiResponse<Any>>>()
        scope().launch {
            // Steps run in order: the mic-on call must finish before the ready request is sent.
            val resp = RoomManager.operateMic(MicOperate.MIC_ON, MicIndex.ASSIGN_BY_REMOTE, ProfileManager.getMyUid())
            // A failed mic-on sends its Failure and returns without calling awaitReady(), so
            // observers see only the failure.
            if (resp is Resource.Failure) {
                res.send(resp)
                return@launch
            }
            // 继续ready
            val resp2 = awaitReady()
            res.send(resp2)
        }
        return res
    }

    fun prepare(): LiveData<Resource<ApiResponse<Any>>> {
        val res = MutableLiveData2<Resource<ApiResponse<Any>>>()
        scope().launch {
            val resp = awaitReady()
            res.send(resp)
        }
        return res
    }

    /**
     * Also called by GameResultListener.handle after its room and game-id checks pass.
     */
    fun postGameResult(resultNotify: EldeViaResultNotify) {
        gameResultLiveData.send(resultNotify)
    }

    override fun observeMatchResult(): LiveData<Resource<ApiResponse<EldeViaMatchRes>>> {
        val res = MutableLiveData2<Resource<ApiResponse<EldeViaMatchRes>>>()
        scope().launch {
            val result = getEldeViaHttpService().getMatchRoomInfo()
            res.send(result)
        }
        return res
    }

    override fun onGameStatusChanged(status: EldeViaGameStatus) {
        gameStatusLiveData.send(status)
    }

    /**
     * A null timeSecond leaves the stored maximum unprepared time unchanged. The manager is then
     * initialized with the given game id and a null second argument.
     */
    override fun startGame(gameId: String?, timeSecond: Int?) {
        timeSecond?.let {
            EldeViaLocalService.setMaxUnPrepareSeconds(it)
        }
        getEldeViaManager().initialize(gameId, null)
    }

    fun syncGameInfo() {
        // Runs EldeViaViewModelSyncGameInfoClosure as the coroutine body in this view model's
        // scope and returns without waiting for it.
        scope().launch(block = EldeViaViewModelSyncGameInfoClosure())
    }
}
