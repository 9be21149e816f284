/*
 * Keeps per-user BriroNix info in a cache, fetches it over HTTP when it is missing or when asked
 * to, and pushes status changes to registered listeners. Fetches go through getUserBriroNixInfo,
 * which fills the cache and notifies listeners. Server push notifications for the joined room
 * update the status of a cached entry and also notify listeners. Listener callbacks run on the
 * callback dispatcher, launched from the manager's own supervisor scope. A feature-closed error
 * sets a flag that makes later fetches fail immediately.
 */
package com.lanlatix.alrivio.operation.brironix.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.error.CommonFunctionNoOpenError
import com.lanlatix.alrivio.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.alrivio.room.RoomManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import api.GiftWishHttpService
import app.brironix.BriroNixUpdateNotify as FamilyService
import app.brironix.SendBriroNixReq as GiftWishQueryReq
import app.brironix.SetBriroNixReq as GiftWishBatchQueryReq
import app.settings.Result2 as Resource2
import listener.GiftWishListener as GiftWishStatusListener
import app.util.ThreadSafeList as ListenerList
import app.zalvovo.dto.convertError

class BriroNixManager : CoroutineScope {
    // Set once the server reports the feature as closed; cleared on the next successful fetch.
    @Volatile
    private var functionNotOpen = false

    /**
     * SupervisorJob keeps one failed refresh or notify coroutine from cancelling the others
     * launched here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.scopeDispatcher())

    override val coroutineContext
        get() = scope.coroutineContext

    private val briroNixHttpServiceLazy = lazy {
        App.instance.networkService.createService(GiftWishHttpService::class.java)
    }

    val briroNixHttpService: GiftWishHttpService
        get() = briroNixHttpServiceLazy.value

    private val listeners = ListenerList<GiftWishStatusListener>()

    /**
     * Keyed by uid and built only on first access, so the cache exists once a fetch or a push
     * notification first reads it.
     */
    private val userBriroNixInfoCacheLazy = lazy { TimeoutLruCache<Long, UserBriroNixInfo>(50, 5 * 60_000L) }

    val userBriroNixInfoCache: TimeoutLruCache<Long, UserBriroNixInfo>
        get() = userBriroNixInfoCacheLazy.value

    fun addListener(listener: GiftWishStatusListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: GiftWishStatusListener) {
        listeners.remove(listener)
    }

    private fun handleStatusUpdate(data: FamilyService) {
        // For a uid not in the cache the status is null, so the check never returns, the write
        // below does nothing, and listeners are still notified.
        val status = userBriroNixInfoCache.get(data.uid)?.status
        if (status == data.status) return
        userBriroNixInfoCache.get(data.uid)?.status = data.status
        notifyBriroNixStatus(data.uid, data.status)
    }

    suspend fun getUserBriroNixInfo(uid: Long, useCache: Boolean): Resource2<UserBriroNixInfo> {
        if (functionNotOpen) return Resource2.Failure(CommonFunctionNoOpenError())
        if (useCache) {
            userBriroNixInfoCache.get(uid)?.let {
                return Resource2.Success(it)
            }
        }

        val apiResponse = briroNixHttpService.getUserBriroNixInfo(uid)
        return when (apiResponse) {
            is Resource2.Success -> {
                functionNotOpen = false
                val data = apiResponse.data.data
                // Missing or empty gift wishes count as no data, so nothing is cached and
                // listeners are not notified.
                if (data == null || data.giftWishes.isNullOrEmpty()) {
                    Resource2.Failure(CommonDataNullError())
                } else {
                    userBriroNixInfoCache[uid] = data
                    notifyBriroNixStatus(uid, data.status)
                    Resource2.Success(data)
                }
            }

            is Resource2.Failure -> {
                val errorInfo = convertError(apiResponse.error)
                if (errorInfo is CommonFunctionNoOpenError) {
                    // Once this is set, later calls return a failure at the first check without
                    // making a request.
                    functionNotOpen = true
                }
                Resource2.Failure(errorInfo)
            }
        }
    }

    fun refreshUserBriroNixInfo(uid: Long) {
        // Forces a network fetch and discards the result, though a success still updates the cache
        // and notifies listeners.
        scope.launch { getUserBriroNixInfo(uid, false) }
    }

    private fun notifyBriroNixStatus(uid: Long, status: Int) {
        // Runs asynchronously, so callers return before listeners receive the one-entry
        // uid-to-status map.
        scope.launch(Dispatcher.callbackDispatcher()) {
            listeners.forEachItem { it.updateBriroNixMap(hashMapOf(uid to status)) }
        }
    }

    suspend fun queryBriroNix(uid: Long, giftId: Long, targetId: Long) = briroNixHttpService.queryBriroNix(
        GiftWishQueryReq(uid, giftId, targetId)
    )

    suspend fun batchQueryBriroNix(uids: List<Long>, giftId: Long) = briroNixHttpService.batchQueryBriroNix(
        GiftWishBatchQueryReq(uids, giftId)
    )

    private val updateListener = object : ProtocolNotify<FamilyService> {
        private val key: String = "GIFT_WISH_UPDATE_NOTIFY"

        override val uri: String get() = key

        override fun handle(data: FamilyService) {
            // Only apply updates that belong to the room currently joined.
            val currentRoomUid = RoomManager.getRoomId()
            if (currentRoomUid != null && currentRoomUid == data.roomId) {
                handleStatusUpdate(data)
            }
        }

        override fun shouldHandle(data: FamilyService): Boolean {
            return data != null
        }
    }

    /**
     * Initializers run in declaration order, so updateListener is already built and non-null when
     * it is registered here.
     */
    init {
        App.instance.networkService.registerNotify(updateListener)
    }
}
