/*
 * Tracks a room's rocket state (coin total, current level, per-level coin thresholds) and turns
 * server push notices into listener events and queued headline float views. Notice handlers are
 * registered with the app's network service, drop notices for other rooms, and hand the work to
 * coroutines launched on the manager's own scope. Level-reach and reward notices first download an
 * effect video and attach its local path before listeners see them. Level-reach notices also go
 * into a concurrent queue that a compare-and-set flag drains one headline at a time on the UI
 * dispatcher. The HTTP queries look up the current room id first where they need it, and turn an
 * empty response body into a CommonDataNullError failure.
 */
package com.lanlatix.alrivio.game.rocket.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.downloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.game.rocket.floatview.RocketHeadlineData
import com.lanlatix.alrivio.game.rocket.floatview.RocketHeadlineFloatView
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.room.RoomManager
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.createLazy
import app.settings.Result2 as Resource2
import rocketapi.RocketHttpService
import rocketlistener.RocketEventListener
import channel.ChannelStateReceiver
import listener.ListenerSet as RocketListenerSet
import app.log2.Logger2 as Logger
import rocketmodel.GameGiftConfig
import app.rocket.RocketReachLevelNotify as RocketLaunchNotice
import app.rocket.RocketUserRewardInfo as RocketLevelRewardInfo
import app.rocket.RocketRewardIssueNotify as RocketNotify
import app.rocket.RocketLevelUpgradeData as RocketStatus
import app.rocket.RocketRankUserInfo as RocketTopUser
import rocketproto.AddRoomCoinsNotify
import rocketproto.RocketInfoResponse
import rocketproto.RocketLevelConfig
import rocketproto.RocketRewardRecordPage
import rocketproto.RocketUpgradeNotify

/**
 * Receives room enter and leave callbacks and acts as the coroutine scope for every launch below,
 * so each notice handler runs in a child job of this scope.
 */
class RocketManager : ChannelStateReceiver, CoroutineScope {
    /**
     * With a SupervisorJob, one failed child job does not cancel its siblings or the scope.
     * Launches without an explicit dispatcher run on Dispatcher.io().
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatcher.io()

    private val rocketHttpService: RocketHttpService by lazy(RocketManagerRocketHttpServiceClosure2)
    internal val listeners = RocketListenerSet<RocketEventListener>()
    /**
     * Written under synchronized(this) by handleAddRoomCoinsNotify and read by getProgressPercent
     * when progress is computed.
     */
    internal var roomCoins = 0L // 房间金币数量
    /**
     * The coin handler reads this when the launched job runs, to choose which level's progress to
     * report.
     */
    internal var level = RocketLevel.LEVE1
    /**
     * Keyed by level number. getProgressPercent reads the entry for a level and for the level
     * below it, so an empty map yields 0 progress.
     */
    internal var levelConfigs: Map<Int, RocketLevelConfig> = HashMap()
    private val floatViewFactory = createLazy(RocketManagerFloatViewFactoryClosure2)

    /**
     * A concurrent queue, because notices are added from IO coroutines while showNextHeadline
     * polls it.
     */
    internal var pendingHeadlines = ConcurrentLinkedQueue<RocketLaunchNotice>()
    /**
     * True while a headline holds the display slot. Only showNextHeadline sets it to true, and it
     * does so with compare-and-set.
     */
    internal var headlineShowing = AtomicBoolean(false)

    private var records: ArrayList<GameGiftConfig> = arrayListOf()

    /**
     * Returns the list itself rather than a copy, so callers who change it change this manager's
     * state.
     */
    fun getRecords(): ArrayList<GameGiftConfig> = records

    /**
     * Registered on room entry and unregistered on room leave, so coin updates arrive only while
     * the app is in a room.
     */
    private val addCoinsListener = object : ProtocolNotify<AddRoomCoinsNotify> {
        override val uri: String = "URI_ROOM_ROCKET_ADD_COINS_NOTIFY"

        override fun handle(data: AddRoomCoinsNotify) {
            handleAddRoomCoinsNotify(data)
        }

        // Drops notices whose roomId differs from the room the app is currently in.
        override fun shouldHandle(notify: AddRoomCoinsNotify): Boolean = notify != null && getRoomId() == notify.roomId
    }
    // 火箭升级通知
    private val upgradeListener = object : ProtocolNotify<RocketUpgradeNotify> {
        override val uri: String = "URI_ROOM_ROCKET_UPGRADE_NOTIFY"

        override fun handle(data: RocketUpgradeNotify) {
            handleRocketUpgradeNotify(data)
        }

        override fun shouldHandle(notify: RocketUpgradeNotify): Boolean = notify != null && getRoomId() == notify.roomId
    }
    /**
     * The three level-reach listeners share one handler. Level 2 is registered per room, while
     * levels 3 and 4 are registered once in init for the manager's whole lifetime.
     */
    private val lv2Listener = object : ProtocolNotify<RocketLaunchNotice> {
        override val uri: String = "URI_ROOM_ROCKET_LV2_NOTIFY"

        override fun handle(data: RocketLaunchNotice) {
            rocketReachLevelNotify(data)
        }

        override fun shouldHandle(notify: RocketLaunchNotice): Boolean = notify != null
    }
    private val lv3Listener = object : ProtocolNotify<RocketLaunchNotice> {
        override val uri: String = "URI_ROOM_ROCKET_LV3_NOTIFY"

        override fun handle(data: RocketLaunchNotice) {
            rocketReachLevelNotify(data)
        }

        override fun shouldHandle(notify: RocketLaunchNotice): Boolean = notify != null
    }
    private val lv4Listener = object : ProtocolNotify<RocketLaunchNotice> {
        override val uri: String = "URI_ROOM_ROCKET_LV4_NOTIFY"

        override fun handle(data: RocketLaunchNotice) {
            rocketReachLevelNotify(data)
        }

        override fun shouldHandle(notify: RocketLaunchNotice): Boolean = notify != null
    }
    // 奖励通知, 接入文件下载
    private val rewardListener = object : ProtocolNotify<RocketNotify> {
        override val uri: String = "URI_ROOM_ROCKET_REWARD_NOTIFY"

        override fun handle(data: RocketNotify) {
            handleRocketRewardNotify(data)
        }

        // Makes the same room comparison as getRoomId(), but calls RoomManager directly.
        override fun shouldHandle(notify: RocketNotify): Boolean =
            notify != null && RoomManager.getRoomId() == notify.roomId
    }

    /**
     * Order matters: the lifetime listeners go first, then the room listener is added, and only
     * then is a room the app is already in replayed into onEnterRoom to register the per-room
     * listeners.
     */
    init {
        App.instance.networkService.registerNotify(lv3Listener)
        App.instance.networkService.registerNotify(lv4Listener)
        RoomManager.addRoomListener(this)
        // A manager first made inside a room (by the room's rocket view model) missed its entry.
        RoomManager.getRoomId()?.let { onEnterRoom(it) }
    }

    /**
     * Removes only the four per-room listeners; the level 3 and level 4 listeners stay registered.
     */
    override fun onLeaveRoom(roomId: Long) {
        super.onLeaveRoom(roomId)
        App.instance.networkService.unregisterNotify(addCoinsListener)
        App.instance.networkService.unregisterNotify(upgradeListener)
        App.instance.networkService.unregisterNotify(lv2Listener)
        App.instance.networkService.unregisterNotify(rewardListener)
    }

    override fun onEnterRoom(roomId: Long) {
        super.onEnterRoom(roomId)
        App.instance.networkService.registerNotify(addCoinsListener)
        App.instance.networkService.registerNotify(upgradeListener)
        App.instance.networkService.registerNotify(lv2Listener)
        App.instance.networkService.registerNotify(rewardListener)
    }

    /**
     * Returns Failure when FilePath.rocketPath is null or the download does not succeed, and in
     * both cases the original error is replaced by CommonDataNullError.
     */
    suspend fun downloadLaunchPadEffectPath(): Resource2<String> {
        var path: String? = null
        val url = FilePath.rocketPath
        if (url != null) {
            // Passes FilePath.rocketPath and the OSS URL of the default launch pad video, at high
            // priority.
            val result = downloadManager().download(url, getDefaultLaunchPodPath(), TaskPriority.HIGH)
            if (result is Resource2.Success) {
                path = result.data
            }
        }
        return if (path == null) Resource2.Failure(CommonDataNullError()) else Resource2.Success(path)
    }

    /**
     * Works like downloadLaunchPadEffectPath, but with the launch pad video for the given level.
     */
    suspend fun downloadLaunchPadRocketEffectPath(level: RocketLevel): Resource2<String> {
        var path: String? = null
        val url = FilePath.rocketPath
        if (url != null) {
            val result = downloadManager().download(url, getLaunchPodPath(level), TaskPriority.HIGH)
            if (result is Resource2.Success) {
                path = result.data
            }
        }
        return if (path == null) Resource2.Failure(CommonDataNullError()) else Resource2.Success(path)
    }

    /**
     * Returns null when FilePath.rocketPath is null or the download fails. The download uses the
     * default priority, and the Int level is mapped through RocketLevel.fromLevel.
     */
    internal suspend fun getEffectPath(level: Int): String? {
        val url = FilePath.rocketPath ?: return null
        val result = downloadManager().download(url, getLaunchVideoPath(RocketLevel.fromLevel(level)))
        return if (result is Resource2.Success) result.data else null
    }

    internal fun getFloatViewFactory() = floatViewFactory.value

    internal fun getRoomId() = RoomManager.getRoomId()

    /**
     * Because this when is an exhaustive expression over the enum, a new RocketLevel constant will
     * not compile until it has a branch here.
     */
    private fun getLaunchPodPath(level: RocketLevel): String {
        return when (level) {
            RocketLevel.LEVE1 -> {
                App.instance.aliyunOssService
                    .getObjectUrl("/activity/rocket/level1_rocket_launch_pod.mp4")
            }
            RocketLevel.LEVE2 -> {
                App.instance.aliyunOssService
                    .getObjectUrl("/activity/rocket/level2_rocket_launch_pod.mp4")
            }
            RocketLevel.LEVE3 -> {
                App.instance.aliyunOssService
                    .getObjectUrl("/activity/rocket/level3_rocket_launch_pod.mp4")
            }
            RocketLevel.LEVE4 -> {
                App.instance.aliyunOssService
                    .getObjectUrl("/activity/rocket/level4_rocket_launch_pod.mp4")
            }
        }
    }

    private fun getDefaultLaunchPodPath() = App.instance.aliyunOssService.getObjectUrl("/activity/rocket/rocket_launch_pod.mp4")

    /**
     * Gives the v2 launch videos that getEffectPath downloads for reward and level-reach notices.
     */
    internal fun getLaunchVideoPath(level: RocketLevel): String {
        return when (level) {
            RocketLevel.LEVE1 -> {
                App.instance.aliyunOssService
                    .getObjectUrl("/activity/rocket/level1_rocket_launch_v2.mp4")
            }
            RocketLevel.LEVE2 -> {
                App.instance.aliyunOssService
                    .getObjectUrl("/activity/rocket/level2_rocket_launch_v2.mp4")
            }
            RocketLevel.LEVE3 -> {
                App.instance.aliyunOssService
                    .getObjectUrl("/activity/rocket/level3_rocket_launch_v2.mp4")
            }
            RocketLevel.LEVE4 -> {
                App.instance.aliyunOssService
                    .getObjectUrl("/activity/rocket/level4_rocket_launch_v2.mp4")
            }
        }
    }

    /**
     * Progress runs from the previous level's threshold up to this level's threshold. For example,
     * with level 1 at 1000 coins, level 2 at 3000 and roomCoins 2000, level 2 gives
     * (2000-1000)*100/(3000-1000) = 50. Integer division truncates, values above 100 are clamped
     * to 100, and a missing config or coins below the previous threshold give 0.
     */
    fun getProgressPercent(level: RocketLevel): Int {
        val config = levelConfigs[level.level] ?: return 0
        val levelUpgradeCoins = config.coins
        // 上一级的门槛金币数, 没有上一级时为 0
        val currentLevelCoins = levelConfigs[level.level - 1]?.coins ?: 0L
        if (roomCoins >= currentLevelCoins) {
            val percent = (roomCoins - currentLevelCoins) * 100 / (levelUpgradeCoins - currentLevelCoins)
            return if (percent <= 100) {
                percent.toInt()
            } else {
                100
            }
        }
        return 0
    }

    /**
     * The flag is sent as 1 or 0. On success the body is handed to
     * RocketManagerGetRocketInfoClosure2 inside withContext, which is awaited, so that step ends
     * before the caller receives Success.
     */
    suspend fun getRocketInfo(isFetchLevelConfigs: Boolean): Resource2<RocketInfoResponse> {
        val roomId = when (val result = RoomManager.getRoomIdResult()) {
            is Resource2.Failure -> return result
            is Resource2.Success -> result.data
        }
        val rocketResult = rocketHttpService.getRocketInfo(roomId, if (isFetchLevelConfigs) 1 else 0)
        return when (rocketResult) {
            is Resource2.Failure -> rocketResult
            is Resource2.Success -> {
                val data = rocketResult.data.data?: return Resource2.Failure(CommonDataNullError())
                withContext(Dispatcher.io(), RocketManagerGetRocketInfoClosure2(this, data))
                Resource2.Success(data)
            }
        }
    }

    /**
     * Needs no room id and is paged by pageNum and pageSize. A null body becomes
     * CommonDataNullError.
     */
    suspend fun getRocketRewardRecord(pageNum: Int, pageSize: Int): Resource2<RocketRewardRecordPage> {
        when (val result = rocketHttpService.getRewardRecord(pageNum, pageSize)) {
            is Resource2.Failure -> return result
            is Resource2.Success -> {
                val data = result.data.data?: return Resource2.Failure(CommonDataNullError())
                return Resource2.Success(data)
            }
        }
    }

    suspend fun getRocketRewardInfoByLevel(level: RocketLevel): Resource2<RocketLevelRewardInfo> {
        val roomId = when (val result = RoomManager.getRoomIdResult()) {
            is Resource2.Failure -> return result
            is Resource2.Success -> result.data
        }
        val rocketResult = rocketHttpService.getRewardInfoByLevel(roomId, level.level)
        when (rocketResult) {
            is Resource2.Failure -> return rocketResult
            is Resource2.Success -> {
                val data = rocketResult.data.data?: return Resource2.Failure(CommonDataNullError())
                return Resource2.Success(data)
            }
        }
    }

    /**
     * Unlike the other queries, a null body here is a Success with an empty list, not a failure.
     */
    suspend fun getRocketTopUser(level: RocketLevel): Resource2<List<RocketTopUser>> {
        val roomId = when (val result = RoomManager.getRoomIdResult()) {
            is Resource2.Failure -> return result
            is Resource2.Success -> result.data
        }
        when (val result = rocketHttpService.getTopUser(roomId, level.level)) {
            is Resource2.Failure -> return result
            is Resource2.Success -> return Resource2.Success(result.data.data ?: emptyList())
        }
    }

    internal fun handleAddRoomCoinsNotify(notify: AddRoomCoinsNotify) {
        // roomCoins is written before launching, and the progress is read and dispatched under a
        // lock, so the last dispatched progress uses the latest total.
        synchronized(this) { roomCoins = notify.coins }
        // The job reads level and the coin total at the time it runs, so a level changed in
        // between is the one reported.
        launch {
            synchronized(this@RocketManager) { notifyProgressChanged(level, getProgressPercent(level)) }
        }
    }

    /**
     * The effect path is overwritten only when the download succeeds; otherwise the notice keeps
     * the effectPath it arrived with. Listeners are told in both cases.
     */
    internal fun handleRocketRewardNotify(notify: RocketNotify) {
        launch {
            val pagPath = getEffectPath(notify.level)
            if (pagPath != null) notify.effectPath = pagPath
            notifyRocketReward(notify)
        }
    }

    /**
     * The launched block is the closure object, which receives both the notice and this manager.
     */
    internal fun handleRocketUpgradeNotify(notify: RocketUpgradeNotify) {
        launch(block = RocketManagerHandleRocketUpgradeNotifyClosure(notify, this))
    }

    /**
     * Each notify* method wraps its arguments in a closure that the listener set dispatches to
     * every registered RocketEventListener.
     */
    internal fun notifyProgressChanged(level: RocketLevel, progress: Int) {
        listeners.dispatch(RocketManagerNotifyProgressChangedClosure(level, progress))
    }

    internal fun notifyResetLevel(level: RocketLevel) {
        listeners.dispatch(RocketManagerNotifyResetLevelClosure(level))
    }

    internal fun notifyRocketReward(notify: RocketNotify) {
        listeners.dispatch(RocketManagerNotifyRocketRewardClosure(notify))
    }

    internal fun notifyRocketUpgrade(notify: RocketStatus) {
        listeners.dispatch(RocketManagerNotifyRocketUpgradeClosure(notify))
    }

    fun addListener(l: RocketEventListener) {
        listeners.add(l)
    }

    fun removeListener(l: RocketEventListener) {
        listeners.remove(l)
    }

    /**
     * A notice is dropped only when both the notice and the user profile carry a region and the
     * two differ. If either region is missing, the notice is shown.
     */
    internal fun rocketReachLevelNotify(notify: RocketLaunchNotice) {
        val msgRegion = notify.region
        val currentRegion = ProfileManager.getMyUserInfo()?.region
        if (msgRegion != null && currentRegion != null && msgRegion != currentRegion) {
            return
        }
        // 视频地址
        launch {
            val mp4Path = getEffectPath(notify.level)
            if (mp4Path != null) notify.effectPath = mp4Path
            // Listeners get the notice before it is queued, so they see it even while another
            // headline blocks the display.
            listeners.dispatch(RocketManagerRocketReachLevelNotifyClosure1x2(notify))
            pendingHeadlines.add(notify)
            showNextHeadline()
        }
    }

    /**
     * The compare-and-set lets only one caller at a time poll and show a headline. After an empty
     * poll the flag is released and the queue is checked again, which catches a notice added by
     * another thread between the poll and set(false).
     */
    internal fun showNextHeadline() {
        if (!headlineShowing.compareAndSet(false, true)) {
            return
        }
        val notify = pendingHeadlines.poll()
        if (notify == null) {
            headlineShowing.set(false)
            if (pendingHeadlines.isNotEmpty()) showNextHeadline()
        } else {
            showRocketHeadline(notify)
        }
    }

    /**
     * The view is created on the UI dispatcher from data of type 2. Its self-removal callback is
     * set before it is added, and it reaches the window manager only if the factory returns a
     * RocketHeadlineFloatView.
     */
    private fun showRocketHeadline(rocketStatus: RocketLaunchNotice) {
        launch(Dispatcher.ui()) {
            getFloatViewFactory().create(RocketHeadlineData(2, rocketStatus))?.also {
                it.onSelfRemovedCallback = RocketManagerShowRocketHeadlineFloatViewClosure1x1x1(this@RocketManager)
                if (it is RocketHeadlineFloatView) {
                    Logger.i("tag_rocket_effect", "add RocketHeadlineFloatView")
                    WindowManagerProxy.requireModeWindowManager.addView2(it)
                }
            }
        }
    }
}
