/*
 * Tracks a mic charm PK for the current room: it starts, closes and fetches PK state through an
 * HTTP service and also receives server pushes for the "MIC_CHARM_PKINFO" notify. Results from
 * both paths go into handleMicCharmPKInfo, which runs on the background dispatcher, while the
 * internal fields hold the state that the getters read. Entering a room launches a fetch and
 * leaving one launches a reset, both in the manager's own scope, whose SupervisorJob keeps one
 * failing child from cancelling the rest. Registered listeners are told of start, change and
 * finish.
 */
package com.lanlatix.alrivio.game.miccharmpk.manager

import android.os.SystemClock
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.game.data.MicCharmPKResult
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.RoomManager
import app.util.ThreadSafeList as ListenerList
import k9.CharmPKErrorMapper
import pkdata.CharmPKStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import channel.ChannelStateReceiver
import app.log2.Logger2 as Logger
import pkhttp.MicCharmPKHttpService
import p9.CloseMicCharmPKRequest
import p9.StartMicCharmPKRequest
import pklistener.MicCharmPKListener
import com.lanlatix.alrivio.game.miccharmpk.manager.IMicCharmPKManager as MicCharmPKApi
import app.settings.Result2 as Resource

class MicCharmPKManager : MicCharmPKApi, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.background()), ChannelStateReceiver {

    /**
     * Null means no PK is known; hasPkInfo and getPkId read only this field.
     */
    internal var pkInfo: CharmPKStateEvent? = null
    /**
     * Read as a SystemClock.elapsedRealtime timestamp in milliseconds; zero or less means no end
     * is set.
     */
    internal var pkEndTime: Long = 0L
    internal var pkRoomId = 0L
    /**
     * Charm score per user id; getCharmScore falls back to 0 when the map is null or the id is
     * absent.
     */
    internal var charmScores: Map<Long, Long>? = null

    /**
     * Built on first use through getHttpService, not when the manager is constructed.
     */
    private val micCharmPKHttpService: MicCharmPKHttpService by lazy(MicCharmPKManagerMicCharmPKHttpServiceClosure2)

    private val listeners = ListenerList<MicCharmPKListener>()
    /**
     * Push handler for server PK state, registered with the network service in init.
     */
    private val micCharmPkInfoNotify: RequestCallback<CharmPKStateEvent> =
        object : RequestCallback<CharmPKStateEvent> {
            override val uri: String = "MIC_CHARM_PKINFO"

            override fun handle(data: CharmPKStateEvent) {
                // The handler only launches a coroutine in the manager scope and returns at once,
                // so the push dispatch is not blocked by the state update.
                launch(block = MicCharmPKManagerMicCharmPkInfoNotifyOnNotifyClosure1x1(this@MicCharmPKManager, data))
            }

            override fun shouldHandle(event: CharmPKStateEvent): Boolean {
                return event != null
            }
        }

    init {
        App.instance
            .networkService
            .registerNotify(micCharmPkInfoNotify)
        RoomManager.addRoomListener(this)
    }

    fun getHttpService() = micCharmPKHttpService

    fun getPkId(): String? {
        return pkInfo?.pkId
    }

    override fun hasPkInfo(): Boolean {
        return pkInfo != null
    }

    /**
     * Example: end 10000 and now 4000 give 6000 ms; once the end has passed, the value is negative
     * rather than clamped to 0.
     */
    override fun getRemainingTime(): Long {
        val end = pkEndTime
        if (end <= 0L) {
            return 0L
        }
        return end - SystemClock.elapsedRealtime()
    }

    /**
     * Resets all four state fields together, so hasPkInfo, getCharmScore and getRemainingTime all
     * report an idle state afterwards.
     */
    internal fun clearState() {
        pkInfo = null
        pkEndTime = 0L
        charmScores = null
        pkRoomId = 0L
    }

    override fun onEnterRoom(roomId: Long) {
        super.onEnterRoom(roomId)
        // The fetch result is discarded here; only its side effect on state through
        // handleMicCharmPKInfo matters.
        launch { getMicCharmPKInfo(roomId) }
    }

    override fun onLeaveRoom(roomId: Long) {
        super.onLeaveRoom(roomId)
        launch {
            // Runs as a coroutine, so the reset happens after onLeaveRoom has returned, not inside
            // it.
            clearState()
        }
    }

    override fun onChannelLeave(roomId: Long) {
        super.onChannelLeave(roomId)
    }

    override fun onChannelJoin(roomId: Long) {
        super.onChannelJoin(roomId)
    }

    internal suspend fun handleMicCharmPKInfo(pkInfo: CharmPKStateEvent) {
        // Applies the PK event on the background dispatcher; start, close, fetch and push all pass
        // through this one method.
        withContext(Dispatcher.background(), MicCharmPKManagerHandleMicCharmPKInfoClosure2(pkInfo, this))
    }

    override suspend fun startMicCharmPK(roomId: Long, duration: Long): Resource<Any> {
        // The server expects the duration in seconds.
        val result = getHttpService().startMicCharmPK(
            StartMicCharmPKRequest(
                roomId,
                duration / 1000
            )
        )
        Logger.logResult(
            "tag_mic_charm_pk",
            "startMicCharmPK, roomId" + roomId + ", duration:" + duration,
            result
        )
        when (result) {
            is Resource.Success -> {
                // Only a success with a non-null payload changes local state.
                result.data.data?.let {
                    handleMicCharmPKInfo(it)
                }
            }
            is Resource.Failure -> {
                // Failures are mapped through CharmPKErrorMapper before returning; successes
                // return the original result.
                return Resource.Failure(CharmPKErrorMapper.map(result.error))
            }
        }
        return result
    }

    override suspend fun closeMicCharmPK(): Resource<Any> {
        // With no pkId, there is nothing to close, so this returns a success without sending a
        // request.
        val pkId = getPkId() ?: return Resource.Success(Any())
        val result = getHttpService().closeMicCharmPK(CloseMicCharmPKRequest(pkId))
        Logger.logResult("tag_mic_charm_pk", "closeMicCharmPK, pkId" + pkId, result)
        when (result) {
            is Resource.Success -> {
                result.data.data?.let {
                    handleMicCharmPKInfo(it)
                }
            }
            is Resource.Failure -> {
            }
        }
        return result
    }

    override suspend fun getMicCharmPKInfo(roomId: Long): Resource<Any> {
        // Passes true here, while getMicCharmPKResult passes false for the same room.
        val result = getHttpService().fetchPkInfo(roomId, true)
        when (result) {
            is Resource.Success -> {
                result.data.data?.let {
                    handleMicCharmPKInfo(it)
                }
            }
            is Resource.Failure -> {
            }
        }
        return result
    }

    override suspend fun getMicCharmPKResult(roomId: Long): Resource<ArrayList<MicCharmPKResult>> {
        val result = getHttpService().fetchPkInfo(roomId, false)
        return when (result) {
            is Resource.Success -> {
                val data = result.data.data
                if (data == null) {
                    // A success with no payload is reported as a failure, so callers never get a
                    // null list.
                    Resource.Failure(CommonDataNullError())
                } else {
                    val info = data.info
                    // Missing info or maps default to empty, which yields an empty result list.
                    val scores = info?.charmScores
                        ?: HashMap()
                    val details =
                        info?.userInfos ?: HashMap()
                    val results =
                        buildResults(scores, details)
                    Resource.Success(results)
                }
            }
            is Resource.Failure -> {
                result
            }
        }
    }

    override fun addListener(listener: MicCharmPKListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: MicCharmPKListener) {
        listeners.remove(listener)
    }

    internal suspend fun notifyMicCharmPKChanged(charmScores: Map<Long, Long>) {
        listeners.forEachItem(MicCharmPKManagerNotifyMicCharmPKChangedClosure2(charmScores))
    }

    internal suspend fun notifyMicCharmPKFinished(
        charmScores: Map<Long, Long>,
        userInfos: Map<Long, UserInfo>
    ) {
        // Ranked the same way as getMicCharmPKResult, so the pushed and fetched results agree.
        val results = buildResults(charmScores, userInfos)
        listeners.forEachItem(MicCharmPKManagerNotifyMicCharmPKFinishedClosure2(results))
    }

    internal suspend fun notifyMicCharmPKStart(pkInfo: CharmPKStateEvent) {
        listeners.forEachItem(MicCharmPKManagerNotifyMicCharmPKStartClosure2(pkInfo))
    }

    override fun getCharmScore(userId: Long): Long {
        return charmScores?.get(userId) ?: 0L
    }

    // Ranks users by charm score, highest first; users without info are skipped.
    fun buildResults(
        scores: Map<Long, Long>,
        details: Map<Long, UserInfo>
    ): ArrayList<MicCharmPKResult> {
        val result = ArrayList<MicCharmPKResult>()
        // Rank starts at 1 and increments only when a result is created. Example: scores {A:50,
        // B:80, C:30} with no info for B sort to B, A, C, and give A rank 1 and C rank 2.
        var index = 1
        scores.entries
            .sortedWith(ResultComparator())
            .mapNotNull { (userId, score) ->
                details[userId]?.let {
                    MicCharmPKResult(index++, it, score)
                }
            }
            .toCollection(result)
        return result
    }

    private class ResultComparator : Comparator<Map.Entry<Long, Long>> {
        override fun compare(o1: Map.Entry<Long, Long>, o2: Map.Entry<Long, Long>): Int {
            // Arguments are swapped to sort in descending order; sortedWith is stable, so tied
            // scores keep the map's iteration order.
            return compareValues(o2.value, o1.value)
        }
    }
}
