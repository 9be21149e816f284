/*
 * Tracks wedding red-packet events for a room and relays them to registered
 * WeddingRedPacketListener instances. It also fetches wedding info and downloads effect files.
 * Server notifies arrive through the network service's notify listeners and pass through the
 * handle methods before reaching listeners. Level-up events are also filtered by region and may be
 * queued for a headline float view. The headline queue and isHeadlineShowing are shared state
 * guarded by this object's monitor, so only one headline is on screen at a time. Room channel
 * callbacks register and unregister the channel-bound notify listeners, while the init block
 * registers the rest.
 */
package com.lanlatix.alrivio.room.wedding.datasource

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.BoundedLinkedList
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.room.wedding.floatview.WeddingRedPackHeadlineFloatView
import com.lanlatix.alrivio.room.wedding.floatview.WeddingRedPacketFloatViewParams
import listener.ListenerSet as CallbackList
import channel.ChannelStateReceiver
import listener.WeddingRedPacketListener
import floatview.SinglePKFloatView
import protocol.CpWeddingInfo
import protocol.RedPacketGrabEvent
import app.notify.WeddingRedPacketAddCoinsNotify
import common.LazyFactory
import app.settings.Result2 as Resource2
import app.log2.Logger2 as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class WeddingRedPacketManager : WeddingDataSource, ChannelStateReceiver, CoroutineScope {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and every bare launch
     * in this class runs on the background dispatcher through coroutineContext.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.background())
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Built on first access, so the HTTP service is created only when getCpWeddingInfo is first
     * called.
     */
    private val redPacketHttpService: Lazy<WeddingRedPacketHttpService> = lazy {
        App.instance.networkService.createService(WeddingRedPacketHttpService::class.java)
    }

    private val listeners = CallbackList<WeddingRedPacketListener>()
    private val floatViewFactory by LazyFactory.create { SinglePKFloatView() }

    // 红包飞屏头条队列
    private val headlineQueue = BoundedLinkedList<RedPacketGrabEvent>(10)
    /**
     * Written only inside blocks synchronized on this manager; tryShowNextHeadline checks it so
     * that a single headline is shown at a time.
     */
    var isHeadlineShowing = false

    override fun addListener(l: WeddingRedPacketListener) {
        listeners.add(l)
    }

    override fun removeListener(l: WeddingRedPacketListener) {
        listeners.remove(l)
    }

    /**
     * Only the add-coins, lv1 and lv2 notifies follow the room's channel; lv3 and reward stay
     * registered from init.
     */
    override fun onChannelJoin(roomId: Long) {
        super.onChannelJoin(roomId)
        // 注册送红包事件监听
        App.instance.networkService.registerNotify(addCoinsListener)
        // 注册等级提升事件监听
        App.instance.networkService.registerNotify(lv1Listener)
        App.instance.networkService.registerNotify(lv2Listener)
        // 清除并停止头条队列
        clearAndStopHeadlineQueue()
    }

    /**
     * Unlike onChannelJoin, leaving does not clear the headline queue, and the lv3 and reward
     * listeners stay registered.
     */
    override fun onChannelLeave(roomId: Long) {
        super.onChannelLeave(roomId)
        // 注销送红包事件监听
        App.instance.networkService.unregisterNotify(addCoinsListener)
        // 注销等级提升事件监听
        App.instance.networkService.unregisterNotify(lv1Listener)
        App.instance.networkService.unregisterNotify(lv2Listener)
    }

    override fun onLeaveRoom(roomId: Long) {
        super.onLeaveRoom(roomId)
    }

    override fun onEnterRoom(roomId: Long) {
        super.onEnterRoom(roomId)
    }

    /**
     * Yields Failure(CommonDataNullError) when weddingPath is null, when the download result is
     * not a Success, or when its data is null; otherwise it wraps that data in a new Success.
     */
    override suspend fun downloadRedPacketEffect(url: String): Resource2<String> {
        return FilePath.weddingPath?.let {
            (downloadManager().download(it, url, TaskPriority.HIGH) as? Resource2.Success)?.data
        }?.run {
            Resource2.Success(this)
        } ?: Resource2.Failure(CommonDataNullError())
    }

    /**
     * Unwraps the nested payload: a Success whose inner data is null becomes
     * Failure(CommonDataNullError), and a Failure from the service is returned unchanged.
     */
    override suspend fun getCpWeddingInfo(roomId: Long): Resource2<CpWeddingInfo> {
        return when (val result = redPacketHttpService.value.getCpWeddingInfo(roomId, 0, 0)) {
            is Resource2.Success -> result.data.data?.run {
                Resource2.Success(this)
            } ?: Resource2.Failure(CommonDataNullError())
            is Resource2.Failure -> result
        }
    }

    private fun handleAddCoinsNotify(data: WeddingRedPacketAddCoinsNotify) {
        // 发送红包数额变化通知
        notifyAddCoins(data)
    }

    private fun handleRewardNotify(notify: WeddingRedPacketRewardNotify) {
        // 发送红包奖励通知
        notifyReward(notify)
    }

    private fun handleUpgradeNotify(data: RedPacketGrabEvent) {
        // Events are dropped only when both the event's region and the current user's region are
        // known and differ; an event with a null region still goes through, as does any event when
        // no user info is loaded.
        val region = data.region
        val mRegion = ProfileManager.getMyUserInfo()?.region
        if (region != null && mRegion != null && region != mRegion) {
            return
        }
        // Timestamping, queueing and dispatch run on the background scope, so listeners get
        // onUpgrade asynchronously and whether or not a headline was queued.
        launch {
            data.receivedTime = System.currentTimeMillis()
            if (WeddingDataSource.Companion.shouldShowHeadline(data)) {
                // The queue is bounded at 10 events; adding takes the same lock as
                // tryShowNextHeadline, which then starts display if nothing is showing.
                synchronized(this@WeddingRedPacketManager) { headlineQueue.add(data) }
                tryShowNextHeadline()
            }
            // 发送通知
            notifyUpgrade(data)
        }
    }

    /**
     * The roomId passed to listeners comes from the notify itself, not from the channel joined in
     * onChannelJoin.
     */
    private fun notifyAddCoins(data: WeddingRedPacketAddCoinsNotify) {
        listeners.dispatch { l ->
            l.onAddCoins(data.roomId, data)
        }
    }

    private fun notifyReward(notify: WeddingRedPacketRewardNotify) {
        listeners.dispatch { l ->
            l.onReward(notify)
        }
    }

    private fun notifyUpgrade(data: RedPacketGrabEvent) {
        listeners.dispatch { l ->
            l.onUpgrade(data)
        }
    }

    override fun resetHeadlineQueue() {
        clearAndStopHeadlineQueue()
    }

    private fun clearAndStopHeadlineQueue() {
        // Runs as a coroutine, so the queue is cleared and the flag reset some time after this
        // returns; headline views already added are not touched here.
        launch {
            synchronized(this@WeddingRedPacketManager) {
                headlineQueue.clear()
                isHeadlineShowing = false
            }
        }
    }

    @Synchronized
    internal fun tryShowNextHeadline() {
        // Only one headline is shown at a time; the flag stays set until it is cleared by
        // clearAndStopHeadlineQueue, by a later reset in the removal callback, or when no
        // headline view is created.
        if (isHeadlineShowing) return
        // An empty queue returns quietly and leaves isHeadlineShowing false.
        val next = headlineQueue.poll() ?: return
        isHeadlineShowing = true
        showWeddingRedPacketHeadline(next)
    }

    private fun showWeddingRedPacketHeadline(notify: RedPacketGrabEvent) {
        // View creation and window insertion happen on the UI dispatcher; the manager lock is held
        // only while polling and setting the flag.
        launch(Dispatcher.ui()) {
            val view: BaseFloatView? = floatViewFactory.create(WeddingRedPacketFloatViewParams(2, notify))
            val floatView = view?.apply {
                this.onSelfRemovedCallback =
                    WeddingRedPacketManagerShowWeddingRedPacketHeadlineFloatViewClosure1x1x1(this@WeddingRedPacketManager)
            }
            val headlineView = floatView as? WeddingRedPackHeadlineFloatView
            // The view is added only when the factory returns a WeddingRedPackHeadlineFloatView;
            // otherwise nothing is shown, isHeadlineShowing is reset and the next queued headline
            // is tried.
            if (headlineView == null) {
                synchronized(this@WeddingRedPacketManager) { isHeadlineShowing = false }
                // Each failed creation calls back into tryShowNextHeadline, which polls the
                // following event, so the queue keeps draining until a headline view is added or
                // the queue is empty.
                tryShowNextHeadline()
            }
            headlineView?.let {
                Logger.log("tag_wedding_red_packet", "add RocketHeadlineFloatView")
                WindowManagerProxy.requireModeWindowManager.addView2(it)
            }
        }
    }

    /**
     * Bound to the room channel: registered in onChannelJoin and unregistered in onChannelLeave,
     * like lv2Listener and addCoinsListener.
     */
    private val lv1Listener = object : RequestCallback<RedPacketGrabEvent> {
        override val uri: String = "CP_WEDDING_LV1_NOTIFY"

        override fun handle(data: RedPacketGrabEvent) {
            handleUpgradeNotify(data)
        }

        // Rejecting null here lets handle take a non-null event.
        override fun shouldHandle(data: RedPacketGrabEvent): Boolean {
            return data != null
        }
    }

    private val lv2Listener = object : RequestCallback<RedPacketGrabEvent> {
        override val uri: String = "CP_WEDDING_LV2_NOTIFY"

        override fun handle(data: RedPacketGrabEvent) {
            handleUpgradeNotify(data)
        }

        override fun shouldHandle(data: RedPacketGrabEvent): Boolean {
            return data != null
        }
    }

    /**
     * Registered once in init, and no code in this class unregisters it, so level-three events are
     * handled even between channels.
     */
    private val lv3Listener = object : RequestCallback<RedPacketGrabEvent> {
        override val uri: String = "CP_WEDDING_LV3_NOTIFY"

        override fun handle(data: RedPacketGrabEvent) {
            handleUpgradeNotify(data)
        }

        override fun shouldHandle(data: RedPacketGrabEvent): Boolean {
            return data != null
        }
    }

    private val addCoinsListener = object : RequestCallback<WeddingRedPacketAddCoinsNotify> {
        override val uri: String = "CP_WEDDING_ADD_COINS_NOTIFY"

        override fun handle(data: WeddingRedPacketAddCoinsNotify) {
            handleAddCoinsNotify(data)
        }

        override fun shouldHandle(data: WeddingRedPacketAddCoinsNotify): Boolean {
            return data != null
        }
    }

    /**
     * Like lv3Listener, registered only in init; each reward is passed straight to the listeners'
     * onReward.
     */
    private val rewardListener = object : RequestCallback<WeddingRedPacketRewardNotify> {
        override val uri: String = "CP_WEDDING_REWARD_NOTIFY"

        override fun handle(data: WeddingRedPacketRewardNotify) {
            handleRewardNotify(data)
        }

        override fun shouldHandle(data: WeddingRedPacketRewardNotify): Boolean {
            return data != null
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this block sees lv3Listener and
     * rewardListener already built; moving it above those properties would register null
     * listeners. RoomManager also receives this manager before construction returns.
     */
    init {
        // 注册升级广播监听
        App.instance.networkService.registerNotify(lv3Listener)
        // 注册奖励广播监听
        App.instance.networkService.registerNotify(rewardListener)
        // 注册消息通道监听
        RoomManager.addRoomListener(this)
    }
}
