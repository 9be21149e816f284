/*
 * Receives two kinds of server push, global room broadcasts and admin lottery reward notices, and
 * passes them on to the registered HeadlineNotifyListener instances. Both callbacks are registered
 * with the app's network service in init, so building an instance is what starts delivery. A
 * lottery notice is wrapped in a HeadlineNotify so both kinds go through
 * handleGlobalRoomBroadcastNotify, which launches work on the manager's own scope. Two suspend
 * helpers fetch the current user's profile and only notify when a level threshold is met, and for
 * one of them an entry switch in decoration data is also open.
 */
package com.lanlatix.alrivio.headline.manager

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.GreedyProDecor
import com.lanlatix.alrivio.profile.decorate.data.JackpotEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.LuckyFruitEntryDecor
import com.lanlatix.alrivio.profile.decorate.data.NewGreedyDecor
import com.lanlatix.alrivio.profile.decorate.data.TeenPattiDecor
import com.lanlatix.alrivio.room.data.RoomNotifyType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.HeadlineNotifyListener
import listener.ListenerSet as ListenerList
import app.settings.Result2 as Resource
import app.notify.GlobalRoomBroadcastNotify as HeadlineNotify
import app.notify.LotteryActivityBroadcastNotify as LotteryRewardNotify

class HeadlineManager : HeadlineManagerApi, CoroutineScope {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later notices
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatcher.workDispatcher())
    /**
     * Internal so the closure classes in this package can reach the listeners and dispatch to
     * them.
     */
    internal val listeners = ListenerList<HeadlineNotifyListener>()
    private val globalRoomBroadcastListener = object : RequestCallback<HeadlineNotify> {
        private val tagName = "GLOBAL_ROOM_BROADCAST"
        override val uri = tagName
        override fun shouldHandle(data: HeadlineNotify): Boolean = data!=null
        // Each accepted global broadcast is passed on unchanged.
        override fun handle(data: HeadlineNotify) {
            handleGlobalRoomBroadcastNotify(data)
        }
    }

    private val lotteryRewardListener = object : RequestCallback<LotteryRewardNotify> {

        // The same uri is used to tag the wrapped HeadlineNotify below, so listeners can tell
        // lottery notices apart.
        private val tagName = RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri
        override val uri = tagName
        override fun shouldHandle(data: LotteryRewardNotify): Boolean = data!=null
        override fun handle(data: LotteryRewardNotify) {
            // Stamps the current time, attaches the original payload as
            // lotteryActivityBroadcastNotify, and sends it down the global broadcast path.
            handleGlobalRoomBroadcastNotify(HeadlineNotify(System.currentTimeMillis(), RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri).also { it.lotteryActivityBroadcastNotify = data })
        }
    }

    /**
     * Runs in the constructor, so App.instance and its networkService must already exist when the
     * manager is created.
     */
    init {
        App.instance.networkService.registerNotify(globalRoomBroadcastListener)
        App.instance.networkService.registerNotify(lotteryRewardListener)
    }

    override fun addListener(listener: HeadlineNotifyListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: HeadlineNotifyListener) {
        listeners.remove(listener)
    }

    /**
     * Returns at once: launch resolves to this class's coroutineContext, so the work runs later on
     * the work dispatcher.
     */
    internal fun handleGlobalRoomBroadcastNotify(notify: HeadlineNotify) {
        launch(block = HeadlineManagerHandleGlobalRoomBroadcastNotifyClosure(notify, this))
    }

    // 用户等级达到5级且对应入口开关打开时才通知
    internal suspend fun notifyWhenSwitchOpen(type: DecorType, notify: HeadlineNotify) {
        val result = ProfileManager.getUserInfo(ProfileManager.getMyUid(), true)
        // A non-Success result or null data ends the call without notifying.
        val userInfo = (result as? Resource.Success)?.data ?: return
        val userLevel = userInfo.level
        // For example, level 4 returns here and level 5 goes on to the decoration check.
        if (userLevel < 5) return

        // Only the single requested type is fetched.
        val decorResult = ProfileManager.fetchDecorData(userInfo.uid, setOf(type), true)
        if (decorResult !is Resource.Success) return

        val dataMap = decorResult.data
        // A missing entry, an entry of the wrong decoration class, or an isOpen that is not true
        // all count as closed; unlisted types are closed too.
        val isOpen = when (type) {
            DecorType.LUCKY_FRUIT_ENTRY -> {
                (dataMap[type] as? LuckyFruitEntryDecor)?.isOpen==true
            }
            DecorType.JACKPOT_ENTRY -> {
                (dataMap[type] as? JackpotEntryDecor)?.isOpen==true
            }
            DecorType.TEEN_PATTI -> {
                (dataMap[type] as? TeenPattiDecor)?.isOpen==true
            }
            DecorType.NEW_GREEDY -> {
                (dataMap[type] as? NewGreedyDecor)?.isOpen==true
            }
            DecorType.GREEDY_PRO -> {
                (dataMap[type] as? GreedyProDecor)?.isOpen==true
            }
            else -> false
        }

        if (!isOpen) return

        val scope = Dispatcher.notifyDispatcher()
        // withContext suspends the caller until the block on the notify dispatcher has finished.
        withContext(scope, HeadlineManagerNotifyWhenSwitchOpenClosure2(this, notify))
    }

    /**
     * Same profile lookup, but with a threshold chosen by the caller and no switch check:
     * targetLevel 10 passes for level 12 and stops for level 9.
     */
    internal suspend fun notifyWhenUserLevelReached(targetLevel: Int, notify: HeadlineNotify) {
        val result = ProfileManager.getUserInfo(ProfileManager.getMyUid(), true)
        val userInfo = (result as? Resource.Success)?.data ?: return
        val userLevel = userInfo.level

        if (userLevel < targetLevel) return

        val scope = Dispatcher.notifyDispatcher()
        withContext(scope, HeadlineManagerNotifyWhenUserLevelReachedClosure2(this, notify))
    }

    /**
     * Delegates to the private scope, so every launch in this class uses its SupervisorJob and
     * work dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
