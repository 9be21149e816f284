/*
 * Keeps an in-memory gift catalogue as a list plus an id-keyed map. It fills that catalogue from a
 * local JSON cache or from the server, downloads gift effect files to disk, sends gifts over an
 * HTTP service, and forwards server push notices to registered listeners. On construction it
 * registers as a room listener and registers four push handlers with the network service. Most
 * cache reads and writes run inside withContext on the disk io dispatcher, and lookups try giftMap
 * before falling back to the server, whose results are merged back through updateGifts. Effect
 * files are stored at a path built from the md5 of the resource URL, so a file that already exists
 * skips the download.
 */
package com.lanlatix.alrivio.gift.manager

import android.util.Log
import channel.ChannelStateReceiver
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.network.data.NetworkResDataNullError
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.StringUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.anchor.data.FromScene
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.gift.data.GiftAnimType
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftInvalidError
import com.lanlatix.alrivio.gift.data.GiftLocalGiftsEmptyError
import com.lanlatix.alrivio.gift.data.GiftPageType
import com.lanlatix.alrivio.gift.data.GiftSendNoSelectGiftError
import com.lanlatix.alrivio.gift.data.GiftSendOnlySelfError
import com.lanlatix.alrivio.gift.data.GiftUnSelectUserError
import com.lanlatix.alrivio.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.gift.data.TrickyGiftSendAllError
import com.lanlatix.alrivio.module.gift.data.VideoSize
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.RoomNoSelectMicOnMemberError
import com.lanlatix.alrivio.room.data.RoomNotInRoomError
import com.lanlatix.alrivio.stat.SendGiftEvent as GiftSendStat
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import listener.ListenerSet as ListenerDispatcher
import app.gift.SendGiftParam as ComboGift
import app.gift.NewerSendFirstGiftNotify as FirstGiftNotify
import app.gift.toGiftError
import app.gift.SendBackpackItemNotify as GiftExtra
import app.gift.LuckyGiftRewardRecord as GiftRecordItem
import giftproto.BuyCustomGiftNumRequest
import giftproto.CreateCustomGiftRequest
import giftproto.GiftSendResult
import giftproto.GiftVersion
import giftproto.QueryLotteryRequest
import giftproto.RenewCustomGiftRequest
import giftproto.SelectContract
import giftproto.SendBackpackItemRequest
import app.gift.ServerSendGiftNotify as SendGiftNotify
import giftproto.SendGiftRequest
import giftproto.UnlockGiftRequest
import http.GiftHttpService
import listener.GiftListener as FamilyListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger
import app.socket.Response as ApiResponse
import java.io.File
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext

class GiftManager : GiftManager2, CoroutineScope, ChannelStateReceiver {

    /**
     * Combines a SupervisorJob with the disk io dispatcher, so a failure in one launched job does
     * not cancel sibling jobs or the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.Disk.io())

    /**
     * Exposing the private scope's context as this class's CoroutineScope makes every bare launch
     * here (clear, getGifts, handleSendGiftNotify and others) run on that scope.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Gift list updates, custom gift config and forwarded push notices all reach callers through
     * dispatch calls on this set.
     */
    internal val notifyQueue = ListenerDispatcher<FamilyListener>()

    // 内存缓存礼物列表
    internal val gifts = arrayListOf<GiftInfo>()
    // 内存缓存礼物map(方便查询)
    internal val giftMap = hashMapOf<Long, GiftInfo>()

    /**
     * Every remote gift call in this class goes through this lazily created service.
     */
    internal val giftHttpService: GiftHttpService by lazy(GiftManagerGiftHttpServiceClosure2)
    /**
     * onLeaveRoom empties this map, so its entries last only for the current room visit.
     */
    internal val comboFlag2ComboCntMap: HashMap<String, Int> by lazy(GiftManagerComboFlag2ComboCntMapClosure2)

    /**
     * 送礼通知监听
     */
    private val sendGiftNotifyListener = object : ProtocolNotify<SendGiftNotify> {
        override val uri: String = "GIFT_SEND_NOTIFY"

        override fun handle(data: SendGiftNotify) {
            val roomId = RoomManager.getRoomId()
            // A null room id means we are not in a room, the same meaning sendGift gives it. A
            // notice for another room, or one that arrives while we are in no room, is dropped
            // here.
            if (roomId != null && roomId == data.roomId) {
                handleSendGiftNotify(data)
            }
        }

        // Returns true unconditionally, so all filtering happens inside handle.
        override fun shouldHandle(data: SendGiftNotify): Boolean = true
    }

    /**
     * 新人进房送礼通知监听
     */
    private val sendFirstGiftNotifyListener = object : ProtocolNotify<FirstGiftNotify> {
        override val uri: String = "SEND_FIRST_GIFT_NOTIFY"

        override fun handle(data: FirstGiftNotify) {
            // Forwarded without the room-id check that the send-gift and goods notices get.
            handleNewerSendGiftNotify(data)
        }

        override fun shouldHandle(data: FirstGiftNotify): Boolean = true
    }

    /**
     * 幸运礼物抽奖结果通知监听 -> for lucky gift lottery
     */
    private val luckyGiftLotteryListener = object : ProtocolNotify<LuckyGiftLotteryNotify> {
        override val uri: String = "LUCKYGIFT_LOTTERY_NOTIFY"

        override fun handle(data: LuckyGiftLotteryNotify) {
            // Also forwarded without any room check.
            handleLuckyGiftRewardNotify(data)
        }

        override fun shouldHandle(data: LuckyGiftLotteryNotify): Boolean = true
    }

    /**
     * 基础服务的背包物品发送通知监听
     */
    private val goodsSendNotifyListener = object : ProtocolNotify<GiftExtra> {
        override val uri: String = "GOODS_SEND_NOTIFY"

        override fun handle(data: GiftExtra) {
            val roomId = RoomManager.getRoomId()
            // Same room filter as the send-gift listener: backpack-item notices for other rooms
            // are ignored.
            if (roomId != null && roomId == data.roomId) {
                handleSendBackpackItemNotify(data)
            }
        }

        override fun shouldHandle(data: GiftExtra): Boolean = true
    }

    init {
        // 注册监听房间的退出、切换
        RoomManager.addRoomListener(this)
        // Registration happens during construction, so an instance receives room callbacks and
        // these pushes as soon as it exists.
        App.instance.networkService.registerNotify(sendGiftNotifyListener)
        App.instance.networkService.registerNotify(sendFirstGiftNotifyListener)
        App.instance.networkService.registerNotify(luckyGiftLotteryListener)
        // 注册基础服务发送背包物品的通知
        App.instance.networkService.registerNotify(goodsSendNotifyListener)
    }

    /**
     * The list and the map are emptied together inside a launched coroutine, so clear returns
     * before they are actually empty.
     */
    override fun clear() {
        launch {
            gifts.clear()
            giftMap.clear()
        }
    }

    /**
     * Whether entering a room loads the gift list from the server again.
     */
    private var giftAutoRefresh = false

    /**
     * onEnterRoom reads this flag, and it starts as false.
     */
    fun setGiftAutoRefresh(autoRefresh: Boolean) {
        giftAutoRefresh = autoRefresh
    }

    /**
     * Frees the gift list held in memory; the next load reads the local cache again.
     */
    fun releaseGifts() = clear()

    override fun onEnterRoom(roomId: Long) {
        super.onEnterRoom(roomId)
        // When the flag is on, each room entry reloads with ignoreLocalCache set to true and no
        // page type.
        if (giftAutoRefresh) {
            getGifts(true, null)
        }
    }

    override fun onLeaveRoom(roomId: Long) {
        super.onLeaveRoom(roomId)
        // Only the combo counts are dropped; the gift cache survives leaving a room.
        comboFlag2ComboCntMap.clear()
    }

    override fun downloadEffectIfNeeded(gift: GiftInfo) {
        // Gifts without effects return here. Effect gifts are queued at NORMAL priority with no
        // callbacks, and downloadGift itself does nothing if the file is already on disk.
        if (!gift.isEffectGift()) {
            return
        }
        downloadGift(gift, TaskPriority.NORMAL)
    }

    override fun addListener(listener: FamilyListener) {
        notifyQueue.add(listener)
    }

    override fun removeListener(listener: FamilyListener) {
        notifyQueue.remove(listener)
    }

    /**
     * 下载礼物资源
     * @param gift GiftInfo
     * @param priority TaskPriority 请求优先级
     * @param success Function1<String, Unit>?
     * @param failure Function1<ErrorInfo, Unit>?
     */
    internal fun downloadGift(
        gift: GiftInfo,
        priority: TaskPriority,
        success: ((String) -> Unit)? = null,
        failure: ((ErrorInfo) -> Unit)? = null
    ) {
        // If the effect file already exists, success is called synchronously on the caller's
        // thread and no task is created.
        val giftEffectPath = getGiftEffectPath(gift)
        if (FileUtils.isFileExists(giftEffectPath)) {
            // 本地路径存在
            success?.invoke(giftEffectPath)
            return
        }
        // 下载文件名
        val md5 = StringUtils.md5(gift.resourceUrl)
        // The task id is the md5 of resourceUrl, the same hash getGiftEffectPath uses as the file
        // name.
        val task = Task(md5, gift.resourceUrl, giftEffectPath, priority.priority, DownloadResType())
        // The listener receives the target path together with both callbacks, and either callback
        // may be null.
        task.listeners.add(EffectDownloadListener(success, giftEffectPath, failure))
        // The task is only enqueued, so the method returns before the download finishes; callers
        // learn the outcome solely through the callbacks.
        downloadManager().addTask(task)
    }

    internal suspend fun addCacheGift(giftInfo: GiftInfo) {
        // Appends to the list and puts the gift into the map by id. If the id is already cached,
        // the map entry is replaced but the list gains a second entry. loadLocalGifts calls this
        // only when the list is empty.
        withContext(Dispatcher.Disk.io()) {
            gifts += giftInfo
            giftMap[giftInfo.id] = giftInfo
        }
    }

    internal suspend fun removeCacheGift(giftInfo: GiftInfo): Boolean {
        return withContext(Dispatcher.Disk.io()) {
            // The map is the source of truth. The list loses the exact instance the map held, and
            // the method returns true only if the id was cached; for an uncached id it returns
            // false and leaves the list untouched.
            val removedGift = giftMap.remove(giftInfo.id)
            if (removedGift != null) {
                gifts.remove(removedGift)
            }
            removedGift != null
        }
    }

    suspend fun removeGifts(removedList: List<GiftInfo>) {
        // The removal closure receives the list and this manager and runs on the disk io
        // dispatcher. sendGift and sendGiftDialog call this when the server reports a gift as
        // invalid.
        withContext(Dispatcher.Disk.io(), GiftManagerRemoveGiftsClosure2(removedList, this))
    }

    suspend fun updateGifts(
        allGiftList: List<GiftInfo>,
        priority: TaskPriority,
        sendNotify: Boolean = true,
        updateIfExists: Boolean = false
    ) {
        // Callers choose the flags per case: getRemoteGifts passes updateIfExists = true,
        // getRemoteCustomGiftConfig passes sendNotify = false, and lookups by id use the defaults.
        withContext(
            Dispatcher.Disk.io(),
            GiftManagerUpdateGiftsClosure2(
                allGiftList,
                this,
                sendNotify,
                updateIfExists,
                priority
            )
        )
    }

    internal fun preDownloadGiftsEffect(allGiftList: List<GiftInfo>, priority: TaskPriority) {
        // 每类礼物最多取12个
        val downloadGifts = ArrayList<GiftInfo>(36)
        // There is one counter per category, each capped at 12, which matches the 36-entry initial
        // capacity.
        var normalGiftSize = 0
        var vipGiftSize = 0
        var exclusiveGiftSize = 0
        allGiftList.forEach {
            // Branches are tried in order and the first match wins, so each gift counts against
            // one category at most. For example, 15 normal gifts and 3 VIP gifts give 12 normal
            // plus 3 VIP, which is 15 candidates.
            when {
                normalGiftSize < 12 && (it.isNormalGift() || it.isLuckyGift() || it.isLimitTimeGift()) -> {
                    downloadGifts.add(it)
                    normalGiftSize++
                }
                vipGiftSize < 12 && it.isVipGift() -> {
                    downloadGifts.add(it)
                    vipGiftSize++
                }
                exclusiveGiftSize < 12 && it.isExclusiveGift() -> {
                    downloadGifts.add(it)
                    exclusiveGiftSize++
                }
            }
        }
        // Candidates pass through a filter closure, and each remaining gift goes to downloadGift
        // with the same priority. Downloads are enqueued, not awaited.
        downloadGifts.asSequence().filter(GiftManagerPreDownloadGiftsEffectClosure2).forEach {
            downloadGift(it, priority)
        }
    }

    internal suspend fun getRemoteGifts(): Resource2<List<GiftInfo>> {
        val resp = withContext(Dispatcher.Disk.io()) {
            // Snapshots the id and version of every cached gift and sends them as the
            // SelectContract of the list request.
            val giftVersions = gifts.map { GiftVersion(it.id, it.version) }.toList()
            val resp = giftHttpService.getGiftList(SelectContract(giftVersions))
            if (resp is Resource2.Success) {
                val data = resp.data.data // 后台返回的数据
                // A Success response with a null body is reported as a Failure with
                // NetworkResDataNullError.
                if (data == null) {
                    Resource2.Failure(NetworkResDataNullError())
                } else {
                    // The server list is merged into the cache at LOW priority with updateIfExists
                    // = true. The method returns the server list as received, not the merged
                    // cache.
                    updateGifts(data.giftList, TaskPriority.LOW, updateIfExists = true)
                    Resource2.Success(data.giftList)
                }
            } else {
                resp as Resource2.Failure
            }
        }
        // Both success and failure are logged under the same tag before returning.
        Logger.logResult("tag_gift_get", "getRemoteGifts", resp)
        return resp
    }

    override fun getGifts(ignoreLocalCache: Boolean, scene: GiftPageType?) {
        // Returns immediately. The loading work runs in the closure launched on this manager's
        // scope, which receives the cache-bypass flag, this manager and the page type.
        launch(block = GiftManagerGetGiftsClosure(ignoreLocalCache, this, scene))
    }

    override fun getCustomGiftConfig() {
        launch {
            val result = getRemoteCustomGiftConfig()
            // Failures are ignored here; getRemoteCustomGiftConfig has already logged them.
            if (result is Resource2.Success) {
                notifyCustomGiftConfig(result.data)
            }
        }
    }

    internal suspend fun getRemoteCustomGiftConfig(): Resource2<CustomGiftConfig> {
        val resp = withContext(Dispatcher.Disk.io()) {
            val resp = giftHttpService.getCustomGiftConfig()
            if (resp is Resource2.Success) {
                val data = resp.data.data // 后台返回的数据
                if (data == null) {
                    Resource2.Failure(NetworkResDataNullError())
                } else {
                    // Gifts in configList are merged into the cache without notifying listeners.
                    // An empty configList skips the merge but the config is still returned as
                    // Success.
                    if (data.configList.isNotEmpty()) {
                        updateGifts(data.configList, TaskPriority.LOW, sendNotify = false)
                    }
                    Resource2.Success(data)
                }
            } else {
                resp as Resource2.Failure
            }
        }
        Logger.logResult("tag_gift_get", "getRemoteCustomGiftConfig", resp)
        return resp
    }

    override suspend fun getGifts(idSet: Set<Long>): Resource2<List<GiftInfo>> {
        // Cache hits come first in the result and remote gifts are appended after them. For ids
        // {1, 2, 3} with 1 and 3 cached, only {2} is requested from the server.
        val resultGifts = arrayListOf<GiftInfo>()
        // The mutable copy tracks the misses, and the loop iterates the original set so removals
        // don't disturb the iteration.
        val mutableIdSet = idSet.toMutableSet()
        idSet.forEach {
            val giftInfo = giftMap[it]
            if (giftInfo != null) {
                resultGifts.add(giftInfo)
                mutableIdSet.remove(it)
            }
        }
        // If every id is a cache hit, no network call is made; an empty idSet also returns an
        // empty Success here.
        if (mutableIdSet.isEmpty()) {
            return Resource2.Success(resultGifts)
        }
        val giftListResp = giftHttpService.getGiftsByIds(mutableIdSet)
        // A remote failure or an empty body still yields Success containing only the cache hits,
        // so callers must compare result size with idSet to find missing gifts.
        if (giftListResp is Resource2.Success) {
            val remoteGifts = giftListResp.data.data
            if (remoteGifts?.isNotEmpty() == true) {
                resultGifts.addAll(remoteGifts)
                updateGifts(remoteGifts, TaskPriority.LOW)
            }
        }
        return Resource2.Success(resultGifts)
    }

    override suspend fun getGift(giftId: Long): Resource2<GiftInfo> {
        val resp = withContext(Dispatcher.Disk.io()) {
            // 本地缓存
            giftMap[giftId]?.let {
                // A cache hit leaves the withContext block early, but the hit is still logged
                // below.
                return@withContext Resource2.Success(it)
            }
            // 远端数据
            val remoteResponse = giftHttpService.getGift(giftId)
            if (remoteResponse is Resource2.Success) {
                // A Success response with a null body is reported as a Failure.
                val data = remoteResponse.data.data
                    ?: return@withContext Resource2.Failure(NetworkResDataNullError())
                // A gift fetched by id is merged into the cache at HIGH priority, unlike the LOW
                // priority used for list loads.
                updateGifts(arrayListOf(data), TaskPriority.HIGH)
                Resource2.Success(data)
            } else {
                remoteResponse as Resource2.Failure
            }
        }
        Logger.logResult("tag_gift_get", "getGift, giftId:$giftId", resp)
        return resp
    }

    override suspend fun sendBackpackItemGift(
        count: Int,
        dataId: String,
        itemType: String,
        openId: Long?
    ): Resource2<ApiResponse<Any>> {
        // Passes the arguments straight into the request without local checks.
        return giftHttpService.sendBackpackItem(SendBackpackItemRequest(count, dataId, itemType, openId))
    }

    /**
     * 送礼
     */
    override suspend fun sendGift(comboGift: ComboGift): Resource2<ApiResponse<GiftSendResult>> {
        // Checks run in this order: recipients by scene, chosen gift, self-gifting, balance, then
        // room. The first failing check returns its Failure without a network call. Copying the
        // uid set lets self be removed without changing comboGift.
        val userIds = comboGift.toUidSet.toMutableSet()
        val sendGift = comboGift.gift
        // The CP wall and protect-rank-board scenes need at least one chosen user. Sending to all
        // online users allows an empty set but rejects trick gifts. Every other scene needs a
        // non-empty set and reports the mic-member error.
        if (comboGift.fromScene == FromScene.SCENE_CP_WALL.scene || comboGift.fromScene == FromScene.SCENE_PROTECT_RANK_BOARD.scene) {
            if (userIds.isEmpty()) {
                return Resource2.Failure(GiftUnSelectUserError())
            }
        } else if (comboGift.fromScene == FromScene.SCENE_GIFT_SEND_ALL_ONLINE_USER.scene) {
            // A null gift counts as not a trick gift here; the null case is rejected just below.
            if (sendGift?.isTrickGift() == true) {
                return Resource2.Failure(TrickyGiftSendAllError())
            }
        } else {
            if (userIds.isEmpty()) {
                return Resource2.Failure(RoomNoSelectMicOnMemberError())
            }
        }
        if (sendGift == null) {
            return Resource2.Failure(GiftSendNoSelectGiftError())
        }
        // When self-gifting is disabled, a set containing only self fails, and self is dropped
        // from a larger set: {me, 7} becomes {7}.
        if (!GiftModule.isSelfGiftEnable()) {
            val selfUserId = ProfileManager.getMyUid()
            if (userIds.contains(selfUserId)) {
                if (userIds.size == 1) {
                    return Resource2.Failure(GiftSendOnlySelfError())
                }
                // 去掉自己
                userIds.remove(selfUserId)
            }
        }
        // 余额不足
        if (WalletModule.getBalance(Currency.Coin) < sendGift.price * comboGift.count) {
            // The cost is price times count, whatever the number of recipients. For example, price
            // 100 and count 3 need at least 300 coins.
            return Resource2.Failure(CurrencyNotSufficientError())
        }
        // These three scenes may send outside a room with room id 0. Every other scene fails with
        // RoomNotInRoomError when no room id is set.
        val roomId = if (comboGift.fromScene == FromScene.SCENE_CP_WALL.scene ||
            comboGift.fromScene == FromScene.SCENE_PROTECT_RANK_BOARD.scene ||
            comboGift.fromScene == FromScene.SCENE_GIFT_SEND_PROFILE.scene) {
            RoomManager.getRoomId() ?: 0L
        } else {
            RoomManager.getRoomId() ?: return Resource2.Failure(RoomNotInRoomError())
        }
        val req = SendGiftRequest(
            roomId,
            sendGift.id,
            comboGift.count,
            userIds.toList(),
            comboGift.fromScene
        )
        val resp = giftHttpService.sendGift(req)
        // On success the send statistic is reported asynchronously and the raw response is
        // returned.
        if (resp is Resource2.Success) {
            // 送礼话单统计
            GiftSendStat().reportAsync()
            return resp
        }
        if (resp is Resource2.Failure) {
            // Server errors are mapped by toGiftError. A GiftInvalidError also evicts the cached
            // instance of the gift; listOfNotNull makes the eviction a no-op when the id isn't
            // cached.
            val resultErrorInfo = toGiftError(resp.error)
            if (resultErrorInfo is GiftInvalidError) {
                removeGifts(listOfNotNull(giftMap[sendGift.id]))
            }
            return Resource2.Failure(resultErrorInfo)
        }
        // Reached only when resp is neither Success nor Failure.
        throw NoWhenBranchMatchedException()
    }

    override suspend fun sendGiftDialog(
        userIds: MutableSet<Long>,
        gift: GiftInfo?,
        count: Int,
        scene: Int
    ): Resource2<ApiResponse<Any>> {
        // 选用户
        if (userIds.isEmpty()) {
            // Unlike sendGift, this path has no scene rules and no balance check, and it always
            // applies the self rule whether or not self-gifting is enabled.
            return Resource2.Failure(RoomNoSelectMicOnMemberError())
        }
        // 选礼物
        if (gift == null) {
            return Resource2.Failure(GiftSendNoSelectGiftError())
        }
        // 送礼不能包含自己
        val selfUserId = ProfileManager.getMyUid()
        if (userIds.contains(selfUserId)) {
            if (userIds.size == 1) {
                return Resource2.Failure(GiftSendOnlySelfError())
            }
            // 去掉自己
            userIds.remove(selfUserId)
        }
        // A room id is required in every case here.
        val roomId =  RoomManager.getRoomId() ?: return Resource2.Failure(RoomNotInRoomError())
        val req = SendGiftRequest(
            roomId,
            gift.id,
            count,
            userIds.toList(),
            scene
        )
        // Uses the dialog endpoint, but success and error handling mirror sendGift.
        val resp = giftHttpService.sendGiftInDialog(req)
        if (resp is Resource2.Success) {
            // 送礼话单统计
            GiftSendStat().reportAsync()
            return resp
        }
        if (resp is Resource2.Failure) {
            val resultErrorInfo = toGiftError(resp.error)
            if (resultErrorInfo is GiftInvalidError) {
                // Evicts using the passed gift object rather than looking it up in giftMap.
                removeGifts(arrayListOf(gift))
            }
            return Resource2.Failure(resultErrorInfo)
        }
        throw NoWhenBranchMatchedException()
    }

    override suspend fun unlockGift(giftId: Long, roomId: Long): Resource2<ApiResponse<Any>> {
        return giftHttpService.unlockGift(UnlockGiftRequest(giftId, roomId))
    }

    override suspend fun queryLotteryResult(lotteryId: Long): Resource2<ApiResponse<Any>> {
        return giftHttpService.queryLotteryResult(QueryLotteryRequest(lotteryId))
    }

    override suspend fun getLuckyGiftRewardRecord(): Resource2<List<GiftRecordItem>> {
        val resp = giftHttpService.getLuckyGiftRewardRecord()
        if (resp is Resource2.Success) {
            val data = resp.data.data
            return if (data == null) {
                // A null body maps to CommonDataNullError, not the NetworkResDataNullError used by
                // the list and lookup calls.
                Resource2.Failure(CommonDataNullError())
            } else {
                Resource2.Success(data)
            }
        } else if (resp is Resource2.Failure) {
            return resp
        }
        throw NoWhenBranchMatchedException()
    }

    override suspend fun createCustomGift(
        animType: Int,
        coverUrl: String?,
        effectUrl: String?,
        resourceId: Long?
    ): Resource2<ApiResponse<Any>> {
        return giftHttpService.createCustomGift(CreateCustomGiftRequest(animType, coverUrl, effectUrl, resourceId))
    }

    override suspend fun buyCustomGiftNum(resourceId: Long): Resource2<ApiResponse<Any>> {
        return giftHttpService.buyCustomGiftNum(BuyCustomGiftNumRequest(resourceId))
    }

    override suspend fun renewCustomGift(time: Long, resourceId: Long): Resource2<ApiResponse<Any>> {
        // The request takes resourceId first and time second, the reverse of this method's
        // parameter order.
        return giftHttpService.renewCustomGift(RenewCustomGiftRequest(resourceId, time))
    }

    override suspend fun getVideoSize(webpPath: String, svgaWidth: Int, svgaHeight: Int): VideoSize {
        // Width always comes back as svgaWidth, and height is scaled by the media's aspect ratio.
        // Media of 720x1280 with svgaWidth 750 gives 1280 * 750 / 720 = 1333 in integer division.
        val playerSize: Pair<Int?, Int?> = BitmapUtil.getMediaSize(webpPath)
        val videoWidth = playerSize.first ?: svgaWidth
        var videoHeight = playerSize.second ?: svgaHeight
        // Missing or zero media height falls back to svgaHeight. A zero media width makes the
        // divisor svgaWidth, which leaves the height unscaled.
        if (videoHeight == 0) {
            videoHeight = svgaHeight
        }
        return VideoSize(svgaWidth, videoHeight * svgaWidth / (if (videoWidth == 0) svgaWidth else videoWidth))
    }

    // compensate cur combo gift notify
    internal fun compensateSendGiftComboNotify(lastCombo: Int, sendGiftNotify: SendGiftNotify) {
        // Fetches the gift through getGift, cache first. A failed lookup is logged and nothing is
        // dispatched.
        launch {
            // gift
            val giftId = sendGiftNotify.giftId
            val getGiftResult = getGift(giftId)
            if (getGiftResult !is Resource2.Success) {
                if (getGiftResult is Resource2.Failure) {
                    Logger.logResult("tag_gift_send", "handleSendGiftNotify, getGift, giftId:$giftId", getGiftResult)
                }
                return@launch
            }
            val sendGift = getGiftResult.data
            // effect
            if (sendGift.isEffectGift()) {
                val downloadResult = downloadGiftEffect(sendGift, TaskPriority.HIGH)
                if (downloadResult is Resource2.Success) {
                    sendGift.effectSavePath = downloadResult.data
                }
            }
            // Converts combo totals into send steps. With count 2, lastCombo 4 and combo 10,
            // needCount = 4 / 2 + 1 = 3 and lastCount = 5, so steps 3, 4 and 5 are dispatched.
            var needCount = lastCombo / sendGiftNotify.count + 1
            val lastCount = sendGiftNotify.combo / sendGiftNotify.count
            if (needCount > lastCount) return@launch

            do {
                notifyQueue.dispatch(GiftManagerCompensateSendGiftComboNotifyClosure1x1(sendGiftNotify, sendGift, needCount))
                // Steps are spaced 200 ms apart, and the loop also waits once after the last step
                // before ending.
                delay(200L)
                needCount++
            } while (needCount <= lastCount)
        }
    }

    private fun getGiftEffectDir(gift: GiftInfo): String {
        // 自定义SVGA礼物直接使用礼物根目录
        val giftEffectDir = if (gift.isCustomGift() && gift.animType == GiftAnimType.SVGA.type) {
            FilePath.giftPath.toString()
        } else {
            val effectRoot = FilePath.giftPath + gift.id + File.separator + gift.version + File.separator
            FileUtils.mkdirs(effectRoot)
            effectRoot
        }
        return giftEffectDir
    }

    /**
     * 下载礼物动画资源.
     * @param gift GiftInfo
     * @param priority TaskPriority
     * @return Resource2<String>
     */
    override suspend fun downloadGiftEffect(gift: GiftInfo, priority: TaskPriority): Resource2<String> {
        // 本地路径
        val localEffectPath = getGiftEffectPath(gift)
        // An existing file returns at once without enqueueing a task, and downloadGift repeats the
        // same existence check.
        if (FileUtils.isFileExists(localEffectPath)) {
            return Resource2.Success(localEffectPath)
        }
        // Both closures receive the continuation, so this call stays suspended until the download
        // callbacks resume it.
        return suspendCancellableCoroutine { continuation ->
            downloadGift(
                gift,
                priority,
                GiftManagerDownloadGiftEffectClosure2x1(continuation),
                GiftManagerDownloadGiftEffectClosure2x2(continuation)
            )
        }
    }

    private fun getGiftEffectPath(gift: GiftInfo): String {
        val fileName = StringUtils.md5(gift.resourceUrl)
        val giftEffectDir = getGiftEffectDir(gift)
        // For gift id 123 at version 4, this builds giftPath + "123/4/" + md5(resourceUrl) + "." +
        // the gift's effect suffix, using "/" as the separator.
        return giftEffectDir + fileName + "." + gift.getGiftEffectFileSuffix()
    }

    internal suspend fun saveLocalGifts(localUpdateGifts: List<GiftInfo>) {
        // The list is handed to a persistence closure that runs on the disk io dispatcher.
        withContext(Dispatcher.Disk.io(), GiftManagerSaveLocalGiftsClosure2(localUpdateGifts))
    }

    internal suspend fun loadLocalGifts(): Resource2<List<GiftInfo>> {
        val resp = withContext(Dispatcher.Disk.io()) {
            val gifts = GiftLocalService.gifts
            // A parse exception is logged and treated like an empty cache.
            val localGifts: List<GiftInfo>? = try {
                getGson().fromJson<List<GiftInfo>>(gifts, GiftInfoListTypeToken().type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            // Both a missing cache and an empty cache return GiftLocalGiftsEmptyError.
            if (localGifts.isNullOrEmpty()) {
                return@withContext Resource2.Failure(GiftLocalGiftsEmptyError())
            }
            // The qualified name is needed because the local val gifts shadows the field. Local
            // data fills the cache only when it is empty, so it never overwrites gifts already
            // loaded.
            if (this@GiftManager.gifts.isEmpty()) {
                localGifts.forEach {
                    addCacheGift(it)
                }
            }
            // Listeners always get a copy. The Success value, however, is the live in-memory list
            // itself.
            notifyGifts(copyGifts())
            Resource2.Success(this@GiftManager.gifts)
        }
        Logger.logResult("tag_gift_get", "loadLocalGifts", resp)
        return resp
    }

    internal suspend fun copyGifts(): List<GiftInfo> {
        // Returns a snapshot taken on the disk io dispatcher, so holders of it don't share the
        // mutable cache list.
        return withContext(Dispatcher.Disk.io()) {
            val copyGifts = arrayListOf<GiftInfo>()
            copyGifts.addAll(gifts)
            return@withContext copyGifts
        }
    }

    internal fun notifyGifts(giftList: List<GiftInfo>, scene: GiftPageType? = null) {
        // A null scene means the update is not tied to a page type.
        notifyQueue.dispatch(GiftManagerNotifyGiftsClosure(giftList, scene))
    }

    internal fun notifyCustomGiftConfig(customGiftConfig: CustomGiftConfig) {
        notifyQueue.dispatch(GiftManagerNotifyCustomGiftConfigClosure(customGiftConfig))
    }

    /**
     * 监听基础服务的背包物品发送通知
     */
    internal fun handleSendBackpackItemNotify(notify: GiftExtra) {
        notifyQueue.dispatch(GiftManagerHandleSendBackpackItemNotifyClosure(notify))
    }

    /**
     * 监听幸运礼物抽奖结果通知
     */
    internal fun handleLuckyGiftRewardNotify(notify: LuckyGiftLotteryNotify) {
        notifyQueue.dispatch(GiftManagerHandleLuckyGiftRewardNotifyClosure(notify))
    }

    /**
     * 监听新人进房送礼通知
     */
    internal fun handleNewerSendGiftNotify(notify: FirstGiftNotify) {
        notifyQueue.dispatch(GiftManagerHandleNewerSendGiftNotifyClosure(notify))
    }

    /**
     * 监听送礼通知
     */
    internal fun handleSendGiftNotify(notify: SendGiftNotify) {
        // This is the only notice handler that launches a coroutine instead of dispatching
        // directly, and its closure receives this manager.
        launch(block = GiftManagerHandleSendGiftNotifyClosure(notify, this))
    }
}
