/*
 * Handles red packets for the room the user is currently in. It sends submit, grab, info, records
 * and status calls to an HTTP service, passes two kinds of server push to registered
 * RedPacketListener objects, and keeps one red packet as JSON in local storage. The push handlers
 * are registered when the single shared instance is built through redPacketManager(). Each push is
 * dropped unless its roomId matches RoomManager's current room id. Matching pushes go out through
 * the listener set.
 */
package com.lanlatix.alrivio.game.redpacket.manager

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.game.redpacket.datasource.local.GameLocalService
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.google.gson.reflect.TypeToken
import listener.ListenerSet as ListenerRegistry
import app.game.RedPacketGrabNotify as GrabNotify
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.log2.Logger2 as Logger
import t9.RedPacketGrabRequest
import t9.RedPacketInfoRequest
import t9.RedPacketRecordsRequest
import t9.RedPacketStatusRequest
import t9.RedPacketSubmitRequest
import app.notify.RoomRedPacketQueueNotify as QueueNotify
import u9.RedPacketHttpService
import listener.RedPacketListener

class RedPacketManager : CoroutineScope {

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling this scope or its sibling
     * coroutines, and the work runs on Dispatcher.io.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatcher.io)

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * The service is created on the first request call, not when the manager is constructed.
     */
    private val redPacketHttpService: RedPacketHttpService by lazy {
        App.instance.networkService.createService(RedPacketHttpService::class.java)
    }

    private val listeners = ListenerRegistry<RedPacketListener>()

    private val newRedPacketListener = NewRedPacketListener()

    private val grabRedPacketListener = GrabRedPacketListener()

    /**
     * Registration happens only here, and construction is deferred by the lazy holder below, so no
     * pushes are received until redPacketManager() is first called.
     */
    init {
        App.instance.networkService.registerNotify(newRedPacketListener)
        App.instance.networkService.registerNotify(grabRedPacketListener)
    }

    fun addListener(listener: RedPacketListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: RedPacketListener) {
        listeners.remove(listener)
    }

    /**
     * Each request method builds its request object and suspends on the service call. It does no
     * room check or caching, so whatever the service returns or throws reaches the caller
     * unchanged.
     */
    suspend fun submitRedPacket(roomId: Long, coinValue: Int, grabNum: Int) = redPacketHttpService.submit(RedPacketSubmitRequest(roomId = roomId, coinValue = coinValue, grabNum = grabNum))

    suspend fun grabRedPacket(redPacketId: String, roomId: Long) = redPacketHttpService.grab(RedPacketGrabRequest(roomId = roomId, redPacketId = redPacketId))

    suspend fun fetchRedPacketInfo(roomId: Long, redPacketId: String) = redPacketHttpService.fetchInfo(RedPacketInfoRequest(roomId = roomId, redPacketId = redPacketId))

    suspend fun fetchRedPacketRecords(roomId: Long, page: Int, pageSize: Int) = redPacketHttpService.fetchRecords(RedPacketRecordsRequest(roomId = roomId, page = page, pageSize = pageSize))

    suspend fun fetchRedPacketStatus(roomId: Long) = redPacketHttpService.fetchStatus(RedPacketStatusRequest(roomId = roomId))

    private fun handleRedPacketQueueNotify(notify: QueueNotify) {
        Logger.f("tag_red_packet", "handleRedPacketQueueNotify, ids:${notify.redPackets.map { it.redPacketId }}")
        listeners.dispatch {
            it.onRedPacketQueue(notify.redPackets)
        }
    }

    private fun handleRedPacketGrabNotify(notify: GrabNotify) {
        listeners.dispatch {
            it.onRedPacketGrab(notify)
        }
    }

    /**
     * Unlike the push paths, this method is public and does no room check. UI code uses it to
     * report how a grab dialog closed to the same listeners.
     */
    fun notifyGrabDialogDismissResult(redPacketId: String, result: GrabDialogDismissResult) {
        listeners.dispatch {
            it.onGrabDialogDismissResult(redPacketId, result)
        }
    }

    private inner class NewRedPacketListener : ProtocolNotify<QueueNotify> {

        override val uri: String = "NEW_REDPACKET"

        override fun shouldHandle(data: QueueNotify): Boolean {
            return data != null
        }

        override fun handle(data: QueueNotify) {
            // Only notifications for the room the user is currently in are handled.
            val rid = RoomManager.getRoomId()
            // A null room id means no room is active, so the push is discarded; with a current
            // room of 5, a push for room 7 is also dropped.
            if (rid != null && rid == data.roomId) {
                handleRedPacketQueueNotify(data)
            }
        }
    }

    private inner class GrabRedPacketListener : ProtocolNotify<GrabNotify> {

        override val uri: String = "GRAB_REDPACKET"

        override fun shouldHandle(data: GrabNotify): Boolean {
            return data != null
        }

        override fun handle(data: GrabNotify) {
            val rid = RoomManager.getRoomId()
            // This uses the same room filter as the queue push, so grab results for other rooms
            // never reach listeners.
            if (rid != null && rid == data.roomId) {
                handleRedPacketGrabNotify(data)
            }
        }
    }

    /**
     * The subclass captures RedPacketInfo as a concrete generic type for Gson.
     */
    private class RedPacketInfoTypeToken : TypeToken<RedPacketInfo>()

    /**
     * Malformed cached content is caught and logged, and null is returned instead of an exception.
     */
    fun loadCachedRedPacket(): RedPacketInfo? {
        val cachedContent = GameLocalService.curRedPacket
        return try {
            gson.fromJson<RedPacketInfo>(cachedContent, RedPacketInfoTypeToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    /**
     * Passing null, or a null result from toJson, stores an empty string as the cached content.
     */
    fun saveCachedRedPacket(redPacketInfo: RedPacketInfo?) {
        val content = toJson(redPacketInfo)
        GameLocalService.curRedPacket = content ?: ""
    }
}

/**
 * Kotlin's default lazy is synchronized, so concurrent first calls still create only one manager.
 */
private val redPacketManagerLazy = lazy { RedPacketManager() }

fun redPacketManager(): RedPacketManager = redPacketManagerLazy.value
