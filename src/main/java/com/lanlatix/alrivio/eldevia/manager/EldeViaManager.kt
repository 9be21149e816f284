/*
 * Keeps the state of one room's mic-grab game: current game info, starter, status, per-seat game
 * info and user ranks. State arrives through initialize, two socket push callbacks, a socket
 * game-info request and an HTTP rank request. Every update runs as a coroutine on this manager's
 * own scope, and registered listeners are told when a value actually changes. initialize clears
 * old state before it registers the callbacks and requests a forced update. onLeaveRoom undoes the
 * socket registration, rewinds both push version counters and clears state again.
 */
package com.lanlatix.alrivio.eldevia.manager

import channel.ChannelStateReceiver
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.UserMicGameInfo
import listener.ListenerSet as ListenerDispatcher
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import app.notify.MicSeatsNotify
import app.zalvovo.dto.GetMicSeatsReq
import protocol.EldeViaRankInfo
import protocol.MicStatMessage
import app.settings.Result2 as Resource2
import service.MicGrabHttpService
import service.MicGrabSocketService

class EldeViaManager : CoroutineScope, ChannelStateReceiver, IEldeViaManager {
    /**
     * 当前游戏的标识key
     */
    internal var gameKey: String? = null


    internal var currentGame: EldeViaGameInfo? = null

    /**
     * 游戏房间所属的玩家
     */
    internal var gameStarterId: Long? = null

    /**
     * SupervisorJob lets one launched update fail without cancelling the scope, so later launches
     * still run.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatcher.workDispatcher()


    internal val eldeViaSocketService: MicGrabSocketService by lazy(EldeViaManagerEldeViaSocketServiceClosure2)

    internal val eldeViaHttpService: MicGrabHttpService by lazy(EldeViaManagerEldeViaHttpServiceClosure2)

    private val listeners = ListenerDispatcher<EldeViaManagerListener>()

    /**
     * 游戏状态
     */
    internal var gameStatus = EldeViaGameStatus.NONE

    /**
     * A concurrent map, because coroutines write it while micSeatGameInfoMap hands this same live
     * map to callers.
     */
    internal val micSeatGameInfos: ConcurrentHashMap<Int, UserMicGameInfo> = ConcurrentHashMap()


    internal var userGameInfo: UserMicGameInfo? = null

    /**
     * Maps a game uid to its rank. handleUserRankInfoChanged clears and rebuilds it on every rank
     * update.
     */
    internal var userRanks: ConcurrentHashMap<Long, Long> = ConcurrentHashMap()


    override fun addListener(listener: EldeViaManagerListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: EldeViaManagerListener) {
        listeners.remove(listener)
    }

    override fun micSeatGameInfoMap(): Map<Int, UserMicGameInfo> = micSeatGameInfos

    override fun gameStarter(): Long? = gameStarterId

    override fun userMicGameInfo(): UserMicGameInfo? = userGameInfo

    override fun currentGameStatus(): EldeViaGameStatus = gameStatus

    override fun gameInfo(): EldeViaGameInfo? = currentGame

    /**
     * Passes force = true so the first state is applied in full. The uid goes into the third
     * parameter, which the push path fills with the server timestamp.
     */
    override fun initialize(gameKey: String?, uid: Long?) {
        Logger.i("tag_mic_grab", "initialize: $gameKey")
        reset()
        registerListeners()
        handleGameInfoUpdate(gameKey, null, uid, force = true)
    }

    private fun registerListeners() {
        RoomManager.addRoomListener(this)
        App.instance.networkService.registerNotify(micPushListener)
        App.instance.networkService.registerNotify(micStatPushListener)
    }

    private fun unregisterListeners() {
        App.instance.networkService.unregisterNotify(micPushListener)
        App.instance.networkService.unregisterNotify(micStatPushListener)
    }

    /**
     * Both version counters are rewound to 0. Otherwise pushes in the next room with lower version
     * numbers would be dropped as expired.
     */
    override fun onLeaveRoom(roomId: Long) {
        super.onLeaveRoom(roomId)
        unregisterListeners()
        micPushListener.resetVersion()
        micStatPushListener.resetVersion()
        reset()
    }

    private inner class MicPushCallback : ProtocolNotify<MicSeatsNotify> {

        /**
         * Starts at 0, so the first push with a positive version is accepted. After that it only
         * grows until resetVersion is called.
         */
        private var lastVersion: Long = 0L

        fun resetVersion() {
            lastVersion = 0L
        }

        override val uri: String = "MIC_PUSH"

        /**
         * The version is stored before the room and mode checks, so a newer push for another room
         * or mode still moves it forward. With lastVersion 5, a push with version 5 is rejected
         * and one with version 7 is kept as the new mark.
         */
        override fun shouldHandle(data: MicSeatsNotify): Boolean {
            val header = data.micSeatsInfo
            if (header.micVersion <= lastVersion) {
                Logger.d("tag_mic_grab", "handleMicSeatsInfo, localVersion:$lastVersion, serverVersion:${header.micVersion}, notify expired and invalid")
                return false
            }
            lastVersion = header.micVersion
            val roomId = RoomManager.getRoomId() ?: return false
            if (data.roomId != roomId) return false
            // A push passes only if it carries a "mode" entry whose micMode is the mic-grab room
            // mode id.
            val modeInfo = header.micModeInfo["mode"] ?: return false
            return modeInfo.micMode == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM.modeId
        }

        override fun handle(data: MicSeatsNotify) {
            val header = data.micSeatsInfo
            val modeInfo = header.micModeInfo["mode"] ?: return
            // force = false here, while initialize and syncGameInfo pass true.
            handleGameInfoUpdate(modeInfo.gameInfo, modeInfo.starterId, header.serverTs, force = false)
        }
    }

    private val micPushListener = MicPushCallback()


    private inner class MicStatCallback : ProtocolNotify<MicStatMessage> {

        private var lastVersion: Long = 0L

        fun resetVersion() {
            lastVersion = 0L
        }

        override val uri: String = "MIC_COMMON_STAT_PUSH"

        override fun shouldHandle(data: MicStatMessage): Boolean {
            // 仅处理类型为 6 的统计推送
            if (data.statType != 6) return false
            // Uses the same newer-version rule as the seat push, but it checks only the room id
            // and not the mic mode.
            if (data.version <= lastVersion) {
                Logger.d("tag_mic_grab", "handleMicSeatsInfo, localVersion:$lastVersion, serverVersion:${data.version}, notify expired and invalid.")
                return false
            }
            lastVersion = data.version
            val roomId = RoomManager.getRoomId() ?: return false
            return data.roomId == roomId
        }

        override fun handle(data: MicStatMessage) {
            handleUserRankInfoChanged(data.rankMap)
        }
    }

    private val micStatPushListener = MicStatCallback()

    override fun handleMicSeatGameInfoUpdate(micInfo: Map<Int, MicSeatInfo>) {
        // The per-seat update is deferred to a coroutine, so the caller returns before the seat
        // map changes.
        launch(block = EldeViaManagerHandleMicSeatGameInfoUpdateClosure(micInfo, this))
    }

    /**
     * With no game, status is set to NONE and game-info listeners are always notified, even if
     * nothing changed. With a game, a null derived status leaves everything as it is. A non-null
     * status notifies only when it differs from the stored one.
     */
    internal fun syncGameStatus() {
        val current = currentGame
        if (current == null) {
            updateGameStatus(EldeViaGameStatus.NONE)
            notifyGameInfoChanged()
        } else {
            current.getGameStatus()?.let {
                if (gameStatus != it) {
                    updateGameStatus(it)
                    notifyGameInfoChanged()
                }
            }
        }
    }

    /**
     * Only a Success result with data and a "mode" entry leads to an update. Failures and missing
     * fields are dropped without a log.
     */
    override fun syncGameInfo(roomId: Long) {
        launch {
            // 同步获取小游戏信息
            val result = eldeViaSocketService.getGameInfo(
                GetMicSeatsReq(roomId)
            )
            if (result is Resource2.Success) {
                val response = result.data.data ?: return@launch
                val info = response.micSeatsInfo.micModeInfo["mode"] ?: return@launch
                handleGameInfoUpdate(info.gameInfo, info.starterId, response.micSeatsInfo.serverTs, force = true)
            }
        }
    }

    internal fun handleGameInfoUpdate(gameKey: String?, starterId: Long?, uid: Long?, force: Boolean) {
        launch(block = EldeViaManagerHandleGameInfoUpdateClosure(gameKey, uid, this, starterId, force))
    }

    /**
     * Listeners hear about a starter change only when the new id differs, and null counts as a
     * value.
     */
    internal fun updateGameStarter(starterId: Long?) {
        if (gameStarterId != starterId) {
            gameStarterId = starterId
            notifyGameStarterChanged()
        }
    }

    fun updateGameStatus(status: EldeViaGameStatus) {
        if (gameStatus != status) {
            gameStatus = status
            notifyGameStatusChanged()
        }
    }

    /**
     * Keys are uid strings. An entry with a null rank or a non-numeric key is skipped, so {"42":
     * rank 3, "abc": rank 1} gives {42: 3}. Ranks are then copied onto the user entry and every
     * seat entry, and any gameUid not in the map gets a null rank. Listeners are notified even
     * when the map ends up empty.
     */
    internal fun handleUserRankInfoChanged(rankMap: Map<String, EldeViaRankInfo>) {
        launch {
            userRanks.clear()
            rankMap.forEach {
                val rank = it.value.rank?.toLong() ?: return@forEach
                val uid = it.key.toLongOrNull() ?: return@forEach
                userRanks[uid] = rank
            }
            userGameInfo?.let {
                it.rank = it.gameUid?.let { gameUid -> userRanks[gameUid] }
            }
            micSeatGameInfos.forEach {
                it.value.rank = it.value.gameUid?.let { gameUid -> userRanks[gameUid] }
            }
            notifyMicSeatGameInfoChanged()
        }
    }

    private fun notifyGameInfoChanged() {
        listeners.dispatch { it.onGameInfoChanged(currentGame) }
    }


    internal fun notifyGameReset() {
        listeners.dispatch(EldeViaManagerNotifyGameResetClosure)
    }

    private fun notifyGameStarterChanged() {
        listeners.dispatch { it.onGameStarterChanged(gameStarterId) }
    }

    private fun notifyGameStatusChanged() {
        listeners.dispatch { it.onGameStatusChanged(gameStatus) }
    }

    internal fun notifyMicSeatGameInfoChanged() {
        listeners.dispatch { it.onMicSeatGameInfoChanged(userGameInfo, micSeatGameInfos) }
    }

    /**
     * Clears the game state without notifying listeners, and gameKey is left unchanged.
     */
    fun reset() {
        gameStatus = EldeViaGameStatus.NONE
        currentGame = null
        gameStarterId = null
        micSeatGameInfos.clear()
        userGameInfo = null
        userRanks.clear()
    }

    /**
     * Reads currentGame only when the coroutine starts and does nothing if it is null. A
     * successful rank map goes through handleUserRankInfoChanged, which launches a further
     * coroutine.
     */
    internal fun pullEldeViaRankInfo() {
        launch {
            val game = currentGame ?: return@launch
            val result = eldeViaHttpService.getRankInfo(
                game.roomId,
                game.gameId
            )
            if (result is Resource2.Success) {
                result.data.data?.rankMap?.let { it1 -> handleUserRankInfoChanged(it1) }
            }
        }
    }
}
