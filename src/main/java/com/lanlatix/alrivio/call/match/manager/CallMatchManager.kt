/*
 * Keeps the call-matching state for the current user and relays match events to registered
 * CallMatchManagerListener objects. The suspend methods call the remote match service.
 * getMatchConfig fills the remaining-times, interval, timeout and reward fields, and startMatching
 * may force the remaining times to zero; listeners are told about remaining-times changes.
 * Match-order pushes are registered at construction: each one either posts a notification when the
 * app is in the foreground or shows, updates or removes a single floating order view on the main
 * thread. Reward and public-user-info pushes are registered on ROOM_IN and unregistered on
 * ROOM_LEAVE, and each is accepted only when its room id equals the current call id.
 */
package com.lanlatix.alrivio.call.match.manager

import android.os.SystemClock
import callerror.ErrorConverter
import com.lanlatix.frame.media.dispatch
import com.lanlatix.frame.network.ProtocolNotify
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.alrivio.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.alrivio.call.manager.CallStateListener
import com.lanlatix.alrivio.call.manager.getCallManager
import com.lanlatix.alrivio.call.match.data.OrderOpType
import com.lanlatix.alrivio.call.match.datasource.local.CallMatchLocalService
import com.lanlatix.alrivio.call.match.view.CallMatchOrderData
import com.lanlatix.alrivio.call.match.view.CallMatchOrderFloatView
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.wallet.data.Currency
import app.settings.Result2 as Resource2
import common.fastLazy as lazyFactory
import floatview.FloatViewFactory
import room.model.FlowStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.ThreadSafeList as ListenerList
import app.log2.Logger2 as Logger
import matchapi.CallMatchRemoteService
import be.CallMatchConfig as CallMatchResult
import be.MatchOrderInfo
import be.MatchOrderNotify
import be.CallMatchRewardGiveNotify as MatchRewardNotify
import be.PublicMatchUserNotify as MatchShowUserInfoNotify
import be.CallMatchReq as MatchingRequest
import be.CallMatchResult as MatchingStatus
import be.TakeMatchOrderReq as TakeMatchOrderRequest
import be.TakeMatchOrderRes as TakeMatchOrderResult
import app.socket.Response as BaseRes

internal class CallMatchManager : CallMatchManager2, CallStateListener {
    /**
     * Copied from the config's remainTimes and set to 0 when startMatching fails with
     * CallMatchNoChanceToMatch or CallMatchNoFreeTimesError; it stays 0 until getMatchConfig
     * succeeds.
     */
    private var remainMatchTimes = 0
    /**
     * This and the next two fields come from queryIntervalSeconds, timeoutSeconds and coinPrice in
     * getMatchConfig, and read 0 before that call succeeds.
     */
    private var matchDuration: Long = 0
    private var matchTimeout: Long = 0
    private var matchRewardCount = 0
    /**
     * The one order view on screen; it is written only inside runOnMainThread blocks and cleared
     * by the view's own onSelfRemovedCallback.
     */
    private var matchOrderFloatView: CallMatchOrderFloatView? = null

    // Falls back to the cached device id when the user id is empty
    private val currentUserId: String
        get() {
            // A uid of 0 or below counts as no user and becomes the empty string, so the device id
            // is used instead.
            val userId = ProfileManager.getMyUid().let { if (it > 0) it.toString() else "" }
            if (userId.isEmpty()) {
                return App.instance.deviceIdService.getCachedDeviceId()
            }
            return userId
        }

    /**
     * Built from the app's network service on first access, so no service object exists until a
     * match request is made.
     */
    private val callMatchHttpService: CallMatchRemoteService by lazy {
        App.instance.networkService.createService(CallMatchRemoteService::class.java)
    }
    /**
     * Target of every dispatch in this class; listeners join and leave through addListener and
     * removeListener.
     */
    private val stateListeners = ListenerList<CallMatchManagerListener>()

    private val floatViewFactory by lazyFactory {
        FloatViewFactory()
    }

    /**
     * Unlike the two room-scoped listeners below, this one is registered in init and never
     * unregistered here.
     */
    private inner class MatchOrderNotifyListener : ProtocolNotify<MatchOrderNotify> {
        override val uri: String = "MATCH_ORDER_NOTIFY"

        override fun shouldHandle(data: MatchOrderNotify): Boolean {
            return data != null
        }

        override fun handle(data: MatchOrderNotify) {
            handleMatchOrder(data)
        }
    }

    private val matchOrderNotifyListener = MatchOrderNotifyListener()

    private inner class MatchUserInfoNotifyListener : ProtocolNotify<MatchShowUserInfoNotify> {
        override val uri: String = "MATCH_SHOW_USERINFO_NOTIFY"

        // Drops the push when no call is active, because currentCallId is then null.
        override fun shouldHandle(data: MatchShowUserInfoNotify): Boolean {
            val uid = data.roomId
            val userId = getCallManager().currentCallId()
            return userId != null && uid == userId
        }

        override fun handle(data: MatchShowUserInfoNotify) {
            handlePublicUserInfo(data.showUserInfo)
        }
    }

    private val matchUserInfoNotifyListener = MatchUserInfoNotifyListener()

    private inner class MatchRewardNotifyListener : ProtocolNotify<MatchRewardNotify> {
        override val uri: String = "MATCHORDER_TAKEN_REWARD_NOTIFY"

        // Same room check as the user-info listener: a reward for a room other than the current
        // call is ignored.
        override fun shouldHandle(data: MatchRewardNotify): Boolean {
            val uid = data.roomId
            val userId = getCallManager().currentCallId()
            return userId != null && uid == userId
        }

        override fun handle(data: MatchRewardNotify) {
            handleRewardNotify(data)
        }

    }

    private val matchRewardNotifyListener = MatchRewardNotifyListener()

    /**
     * The order listener is live from construction, before any room is entered; the room-scoped
     * listeners are added later by onRoomStateChanged.
     */
    init {
        getCallManager().addListener(this)
        App.instance.networkService.registerNotify(matchOrderNotifyListener)
    }

    private fun removeFloatViewIfSame(matchOrderInfo: MatchOrderInfo) {
        val currentView = matchOrderFloatView
        // Matching by orderId means a take or cancel push for another order leaves the current
        // view in place.
        if (currentView != null && currentView.callMatchOrderFloatData.matchOrderInfo.orderId == matchOrderInfo.orderId) {
            val controller = WindowManagerProxy.requireModeWindowManager
            controller.removeView(currentView)
            matchOrderFloatView = null
        }
    }

    private fun handleMatchOrder(matchOrderNotify: MatchOrderNotify) {
        Logger.info("tag_call_match", "handleMatchOrder, matchOrderNotify:$matchOrderNotify")
        // The check comes before the type switch, so outside match mode neither notifications nor
        // floating views are touched.
        if (!CallMatchLocalService.isMatchMode()) {
            // 不是匹配模式(直聊模式)
            return
        }
        // Any other orderNotifyType value falls through and is ignored.
        when (matchOrderNotify.orderNotifyType) {
            OrderOpType.SEND_ORDER.type -> {
                // 收到匹配订单
                if (AppUtil.isForeground()) {
                    showMatchOrderNotification(matchOrderNotify)
                } else {
                    addMatchOrderFloatView(matchOrderNotify.matchOrderInfo, matchOrderNotify.orderTtl)
                }
            }

            OrderOpType.TAKEN_ORDER.type, OrderOpType.CANCEL_ORDER.type -> { // 订单被抢或被取消
                removeMatchOrderFloatView(matchOrderNotify.matchOrderInfo)
            }
        }
    }

    private fun handlePublicUserInfo(info: UserInfo) {
        Logger.info("tag_call_match", "handlePublicUserInfo, userInfo:$info")
        stateListeners.dispatch { it.onPublicUserInfo(info) }
    }

    private fun handleRewardNotify(notify: MatchRewardNotify) {
        Logger.info("tag_call_match", "handleRewardGiveNotify, notify:$notify")
        val currentUid = ProfileManager.getMyUid()
        // Rewards addressed to another uid are dropped without dispatch.
        if (notify.rewardUid == currentUid) {
            // 自己
            val currencyType = Currency.findByValue(notify.currencyType.toByte()) ?: return
            stateListeners.dispatch { it.onMatchReward(currencyType, notify) }
        }
    }

    private fun notifyRemainMatchTimesChanged() {
        stateListeners.dispatch { it.onRemainMatchTimesChanged(remainMatchTimes) }
    }

    override fun getRemainMatchTimes(): Int {
        return remainMatchTimes
    }

    override fun getMatchRewardCount(): Int {
        return matchRewardCount
    }

    override fun getMatchTimeout(): Long {
        return matchTimeout
    }

    override fun getMatchDuration(): Long {
        return matchDuration
    }

    /**
     * Fetches the device id, asks for the config with currentUserId, copies four config values
     * into the fields, dispatches the new remaining times and returns the same config object; a
     * Failure is passed back unchanged.
     */
    override suspend fun getMatchConfig(): Resource2<CallMatchResult> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        return when (val rlt = callMatchHttpService.getMatchConfig(currentUserId, deviceId)) {
            is Resource2.Success -> {
                rlt.data.data!!.apply {
                    remainMatchTimes = remainTimes
                    matchDuration = queryIntervalSeconds
                    matchTimeout = timeoutSeconds
                    matchRewardCount = coinPrice
                }.also {
                    notifyRemainMatchTimesChanged()
                }.let {
                    Resource2.Success(it)
                }
            }

            is Resource2.Failure -> rlt
        }
    }

    /**
     * A success with a null body becomes CommonDataNullError. Transport errors go through
     * ErrorConverter, so callers can test for specific error types.
     */
    override suspend fun takeMatchOrder(orderId: String, orderType: Int): Resource2<TakeMatchOrderResult> {
        val rlt = callMatchHttpService.takeMatchOrder(TakeMatchOrderRequest(orderId, orderType))
        Logger.logResult("tag_call_match", "takeMatchOrder, orderId:$orderId", rlt)
        return when (rlt) {
            is Resource2.Success -> {
                val result = rlt.data.data
                if (result == null) Resource2.Failure(CommonDataNullError()) else Resource2.Success(result)
            }

            is Resource2.Failure -> Resource2.Failure(ErrorConverter.convert(rlt.error))
        }
    }

    /**
     * Builds a MatchingRequest from the timestamp, in the same way that startMatching builds one
     * and returns its timestamp; the raw response is returned without conversion.
     */
    override suspend fun cancelMatching(timestamp: Long): Resource2<BaseRes<Any>> {
        return callMatchHttpService.cancelMatching(MatchingRequest(timestamp))
    }

    /**
     * Like cancelMatching, it returns the unconverted response for the given timestamp.
     */
    override suspend fun checkMatching(timestamp: Long): Resource2<BaseRes<MatchingStatus>> {
        return callMatchHttpService.checkMatching(MatchingRequest(timestamp))
    }

    /**
     * The timestamp is milliseconds since boot and is returned on success. Gender.FEMALE is sent
     * as a true flag, and isConsider is sent as paid.
     */
    override suspend fun startMatching(gender: Gender, isConsider: Boolean): Resource2<Long> {
        val deviceId = App.instance.deviceIdService.fetchDeviceId()
        val timestamp = SystemClock.elapsedRealtime()
        val rlt = callMatchHttpService.startMatching(
            MatchingRequest(timestamp, gender == Gender.FEMALE, currentUserId, deviceId, paid = isConsider)
        )
        return when (rlt) {
            is Resource2.Success -> {
                // The count is not decremented here; listeners are sent the cached value again,
                // and only when it is above 0.
                if (remainMatchTimes > 0) {
                    notifyRemainMatchTimesChanged()
                }
                Resource2.Success(timestamp)
            }

            is Resource2.Failure -> {
                val error = ErrorConverter.convert(rlt.error)
                // Only these two errors clear the count; any other converted error leaves it
                // unchanged.
                if (error is CallMatchNoChanceToMatch || error is CallMatchNoFreeTimesError) {
                    remainMatchTimes = 0
                    notifyRemainMatchTimesChanged()
                }
                Resource2.Failure(error)
            }
        }
    }

    /**
     * Requires an active call id, and a Failure from requireCallId is returned as is. On success
     * the info is also dispatched to listeners, just as the push path dispatches it.
     */
    override suspend fun publicUserInfo(): Resource2<UserInfo> {
        val userIdRlt = getCallManager().requireCallId()
        if (userIdRlt is Resource2.Failure) {
            return userIdRlt
        }
        // The cast holds because the Failure case has already returned above.
        val userId = (userIdRlt as Resource2.Success<Long>).data
        return when (val rlt = callMatchHttpService.publicUserInfo(userId)) {
            is Resource2.Success -> {
                val info = rlt.data.data
                if (info == null) {
                    Resource2.Failure(CommonDataNullError())
                } else {
                    handlePublicUserInfo(info)
                    Resource2.Success(info)
                }
            }

            is Resource2.Failure -> rlt
        }
    }

    override fun removeListener(listener: CallMatchManagerListener) {
        stateListeners.remove(listener)
    }

    override fun addListener(listener: CallMatchManagerListener) {
        stateListeners.add(listener)
    }

    /**
     * Called on ROOM_IN; stateInfo is not read.
     */
    private fun registerRoomListeners(stateInfo: FlowStateInfo) {
        App.instance.networkService.registerNotify(matchRewardNotifyListener)
        App.instance.networkService.registerNotify(matchUserInfoNotifyListener)
    }

    private fun unregisterRoomListeners(stateInfo: FlowStateInfo) {
        App.instance.networkService.unregisterNotify(matchRewardNotifyListener)
        App.instance.networkService.unregisterNotify(matchUserInfoNotifyListener)
    }

    /**
     * The superclass handler runs first; states other than ROOM_IN and ROOM_LEAVE change nothing.
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        when (toState) {
            RoomState.ROOM_IN -> registerRoomListeners(flowStateInfo)
            RoomState.ROOM_LEAVE -> unregisterRoomListeners(flowStateInfo)
            else -> {}
        }
    }

    private fun removeMatchOrderFloatView(matchOrderInfo: MatchOrderInfo) {
        Logger.info("tag_call_match", "removeMatchOrderFloatView, matchOrderInfo:$matchOrderInfo")
        // Posted to the main thread, where addMatchOrderFloatView also writes the float view
        // field.
        runOnMainThread {
            removeFloatViewIfSame(matchOrderInfo)
        }
    }

    private fun showMatchOrderNotification(matchOrderNotify: MatchOrderNotify) {
        // Each push launches its own job on the IO dispatcher in a new scope.
        CoroutineScope(Dispatcher.io()).launch {
            MatchOrderNotificationHelper.show(matchOrderNotify)
        }
    }

    /**
     * If a view already exists, its data is replaced in place, so at most one order view is shown
     * at a time.
     */
    private fun addMatchOrderFloatView(matchOrderInfo: MatchOrderInfo, timeoutRemain: Int) {
        Logger.info("tag_call_match", "addMatchOrderFloatView, matchOrderInfo:$matchOrderInfo")
        runOnMainThread {
            val currentOrderView = matchOrderFloatView
            if (currentOrderView != null) {
                currentOrderView.updateData(
                    CallMatchOrderData(
                        2,
                        matchOrderInfo,
                        timeoutRemain
                    )
                )
            } else {
                val floatView = floatViewFactory.create(CallMatchOrderData(2, matchOrderInfo, timeoutRemain))
                // Clearing the field when the view removes itself lets the next order create a
                // fresh view.
                floatView?.onSelfRemovedCallback = { matchOrderFloatView = null }
                // If the factory returns null or another view type, the field stays null and
                // nothing is added to the window.
                matchOrderFloatView = floatView as? CallMatchOrderFloatView
                matchOrderFloatView?.also {
                    val controller = WindowManagerProxy.requireModeWindowManager
                    controller.addView2(it)
                }
            }
        }
    }

    companion object {

    }
}
