/*
 * Tracks the game PK of the room the user is in. Entering a room fetches its state. GAME_PKINFO
 * pushes and the answers to start, close and fetch all pass through handleCyriVanInfo. That method
 * drops stale pushes by version, keeps the end time on the elapsed clock, stores the scores and
 * tells listeners of the start, each score change and the finish. Work runs in the manager's own
 * background scope, and a SupervisorJob keeps one failed launch from cancelling the others.
 */
package com.lanlatix.alrivio.pk.cyrivan.manager

import android.os.SystemClock
import app.util.ThreadSafeList as ListenerList
import channel.ChannelStateReceiver
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.pk.cyrivan.http.CyriVanHttpService
import com.lanlatix.alrivio.pk.data.CyriVanResult
import com.lanlatix.alrivio.pk.data.PKType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify
import cyrivan.data.CloseCyriVanRequest
import cyrivan.data.CyriVanDetail
import cyrivan.data.CyriVanDetailRequest
import cyrivan.data.CyriVanInfo
import cyrivan.data.StartCyriVanRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import roomdata.RoomIdRequest
import app.log2.Logger2 as Logger
import app.settings.Result2 as Resource

/**
 * The game PK of the room the user is in, kept from the server's pushes and answers: its game
 * type and countdown, the seated users' scores, and the ranked results when it ends.
 */
class CyriVanManager : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.background()), ChannelStateReceiver {

    /**
     * The client is made on first use, so the network service is asked for it only when the first
     * request goes out.
     */
    private val httpService: CyriVanHttpService by lazy {
        App.instance.networkService.createService(CyriVanHttpService::class.java)
    }

    private val listeners = ListenerList<CyriVanListener>()

    /**
     * This is non-null exactly while a PK runs. Only handleCyriVanInfo sets it, and only
     * clearState clears it.
     */
    private var pkInfo: CyriVanInfo? = null
    /**
     * The end time in elapsedRealtime milliseconds; 0 means no PK is running.
     */
    private var pkEndTime = 0L
    /**
     * The highest push version applied so far. clearState resets it to 0, so the next room's PK is
     * not compared against old versions.
     */
    private var pushVersion = 0L
    private var scores: Map<Long, Long> = emptyMap()
    private var lastResults = ArrayList<CyriVanResult>()

    /**
     * Data without notify is filtered out before handle runs. handle only launches a coroutine, so
     * the push callback returns at once.
     */
    private val cyriVanInfoNotify = object : ProtocolNotify<CyriVanInfo> {
        override val uri: String = "GAME_PKINFO"

        override fun shouldHandle(data: CyriVanInfo): Boolean = data.notify != null

        override fun handle(data: CyriVanInfo) {
            launch { handleCyriVanInfo(data) }
        }
    }

    /**
     * These run when the manager is first built, so pushes and room changes are followed from then
     * on.
     */
    init {
        App.instance.networkService.registerNotify(cyriVanInfoNotify)
        RoomManager.addRoomListener(this)
    }

    /**
     * When no PK runs, this falls back to the value of PKType.UNKNOW.
     */
    fun getCurrentPkType(): Int = pkInfo?.pkType ?: PKType.UNKNOW.value

    fun getCurrentPkInfo(): CyriVanInfo? = pkInfo

    fun isRunning(): Boolean = pkInfo != null

    /** Milliseconds left of the running PK, on the elapsed-time clock; 0 when none runs. */
    fun getRemainingTime(): Long {
        val end = pkEndTime
        if (end <= 0L) return 0L
        // This can go negative once the end has passed; for example, an end of 10000 at elapsed
        // 12000 gives -2000. CyriVanViewModel clamps it to 0.
        return end - SystemClock.elapsedRealtime()
    }

    /**
     * Any user missing from the latest scores reads as 0.
     */
    fun getScore(uid: Long): Long = scores[uid] ?: 0L

    /** The ranked results of the last PK that ended while in this room. */
    fun getLastResults(): ArrayList<CyriVanResult> = lastResults

    fun addListener(listener: CyriVanListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: CyriVanListener) {
        listeners.remove(listener)
    }

    override fun onEnterRoom(roomId: Long) {
        super.onEnterRoom(roomId)
        // Fetching on entry picks up a PK that is already running without waiting for its next
        // push.
        launch { fetchCyriVanInfo(roomId) }
    }

    override fun onLeaveRoom(roomId: Long) {
        super.onLeaveRoom(roomId)
        launch {
            clearState()
            // lastResults is reset here and not in clearState, so results outlive a PK's end but
            // not leaving the room.
            lastResults = ArrayList()
        }
    }

    /** [duration] in milliseconds; the server takes seconds. */
    suspend fun startCyriVan(roomId: Long, duration: Long, pkType: Int): Resource<Any> {
        // Integer division truncates, so 90500 ms is sent as 90 s and anything under 1000 ms is
        // sent as 0.
        val result = httpService.startCyriVan(StartCyriVanRequest(roomId, duration / 1000, pkType))
        Logger.logResult(TAG, "startCyriVan, roomId:$roomId, pkType:$pkType", result)
        if (result is Resource.Success) {
            // Applying the answer at once updates state and listeners without waiting for the
            // push.
            result.data.data?.let { handleCyriVanInfo(it) }
        }
        return result
    }

    suspend fun closeCyriVan(): Resource<Any> {
        // With no PK running there is nothing to close, so success is returned without any
        // request.
        val pkId = pkInfo?.pkGameId ?: return Resource.Success(Any())
        val result = httpService.closeCyriVan(CloseCyriVanRequest(pkId))
        Logger.logResult(TAG, "closeCyriVan, pkId:$pkId", result)
        if (result is Resource.Success) {
            result.data.data?.let { handleCyriVanInfo(it) }
        }
        return result
    }

    suspend fun fetchCyriVanInfo(roomId: Long): Resource<Any> {
        val result = httpService.fetchCyriVanInfo(RoomIdRequest(roomId))
        if (result is Resource.Success) {
            result.data.data?.let { handleCyriVanInfo(it) }
        }
        return result
    }

    suspend fun fetchCyriVanDetail(pkGameId: String): Resource<List<CyriVanDetail>> {
        // A success with no list becomes an empty list, and a failure is passed through unchanged.
        return when (val result = httpService.fetchCyriVanDetail(CyriVanDetailRequest(pkGameId))) {
            is Resource.Success -> Resource.Success(result.data.data ?: emptyList())
            is Resource.Failure -> result
        }
    }

    /**
     * This runs on the background dispatcher, whichever coroutine calls it.
     */
    private suspend fun handleCyriVanInfo(info: CyriVanInfo) = withContext(Dispatcher.background()) {
        // Answers from start, close or fetch may lack notify, and then nothing changes.
        val notify = info.notify ?: return@withContext
        // An older push than the one in use is dropped; an equal one is handled again.
        if (pushVersion > notify.pushVersion) {
            Logger.log(TAG, "handleCyriVanInfo, version less, pkGameId:${info.pkGameId}")
            return@withContext
        }
        pushVersion = notify.pushVersion
        // A finished push builds results only if a PK was known. An end for a PK never seen
        // changes only pushVersion.
        if (!notify.pkStatus) {
            if (pkInfo != null) {
                clearState()
                // clearState zeroes the version, so it is restored here. A push older than the end
                // still arrives as stale and is dropped.
                pushVersion = notify.pushVersion
                val results = buildResults(notify.userDiamonds, notify.userInfos)
                lastResults = results
                listeners.forEachItem { it.onCyriVanFinished(results) }
            }
            return@withContext
        }
        // The server's remaining time is moved onto the local elapsed clock. For example,
        // pkEndTime 1000060000, serverTs 1000000000 and elapsed 5000 give 65000, which is 60 s
        // left whatever the device's wall clock says.
        pkEndTime = SystemClock.elapsedRealtime() + (info.pkEndTime - notify.serverTs)
        // This is read before pkInfo is overwritten, so only the first running push fires
        // onCyriVanStarted. Later pushes update only the info and the scores.
        val started = pkInfo == null
        pkInfo = info
        if (started) {
            listeners.forEachItem { it.onCyriVanStarted(info) }
        }
        // The map is replaced whole, so a user dropped from a push reads as 0 afterwards.
        scores = notify.userDiamonds
        listeners.forEachItem { it.onCyriVanScoresChanged(notify.userDiamonds) }
    }

    private fun clearState() {
        pkInfo = null
        pkEndTime = 0L
        pushVersion = 0L
        scores = emptyMap()
    }

    /** Ranks users by score, highest first; users without info are left out. */
    private fun buildResults(scores: Map<Long, Long>, users: Map<Long, UserInfo>): ArrayList<CyriVanResult> {
        val results = ArrayList<CyriVanResult>()
        // The rank is the position among kept users, counting from 1. For scores {1:50, 2:80,
        // 3:20} with no info for user 2, user 1 ranks 1 and user 3 ranks 2. The sort is stable, so
        // tied users keep the map's order.
        scores.entries.sortedByDescending { it.value }.forEach { (uid, score) ->
            users[uid]?.let { results.add(CyriVanResult(results.size + 1, it, score)) }
        }
        return results
    }

    private companion object {
        const val TAG = "tag_game_pk"
    }
}
