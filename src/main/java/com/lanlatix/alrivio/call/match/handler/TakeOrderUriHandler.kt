/*
 * Handles a take-order route once orderId and userType have been filled in, for example by
 * TakeOrderUriHandler_IBinder from the intent extras. It asks the call-match manager to take the
 * order on an IO coroutine. On success it opens /call/chat from the top activity, passing the call
 * id, peer info and reward details, and reports a successful TAKE_ORDER event. On failure it shows
 * the failure as a toast and reports a failed event.
 */
package com.lanlatix.alrivio.call.match.handler

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.call.data.EnterCallInfo
import com.lanlatix.alrivio.call.data.JoinCallFrom
import com.lanlatix.alrivio.call.data.RewardInfo
import com.lanlatix.alrivio.call.match.manager.getCallMatchManager
import com.lanlatix.alrivio.call.match.stat.CallMatchStatEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import log.logd
import app.settings.Result2 as Resource
import route.RouteBuilder
import ui.toast.showToast as toast
import uri.UriHandler

class TakeOrderUriHandler : UriHandler() {

    var orderId: String? = null
    var userType: Int = 0

    override fun handle(request: RouteBuilder) {
        val id = orderId
        // A null or empty id ends handling with only a log line: no request is sent and no event
        // is reported.
        if (id.isNullOrEmpty()) {
            logd("tag_call_match", "take order handle, order id is null")
            return
        }

        logd("tag_call_match", "take order handle, orderId:$orderId, userType:$userType")
        // handle returns at once, before the take-order result arrives.
        CoroutineScope(Dispatcher.IO).launch {
            when (val result = getCallMatchManager().takeOrder(orderId!!, userType)) {
                is Resource.Success -> {
                    // 进入通话页
                    val takeOrderResult = result.data
                    // With no activity in front, the call screen is not opened, but the success
                    // event is still reported.
                    AppUtil.topActivity?.let {
                        Router.build(it, "/call/chat")
                            .withParcelable("extra_enter_call_info", EnterCallInfo(takeOrderResult.callId, takeOrderResult.peer.userInfo, JoinCallFrom.MATCH, RewardInfo(takeOrderResult.rewardType, takeOrderResult.rewardValue, takeOrderResult.rewardLimit, takeOrderResult.rewardDesc)))
                            .start()
                    }

                    CallMatchStatEvent(CallMatchStatEvent.Action.TAKE_ORDER).apply {
                        // The this@ qualifier is needed because a bare orderId inside apply
                        // resolves to the event's own field.
                        orderId.set(this@TakeOrderUriHandler.orderId)
                        peerUid.set(takeOrderResult.peer.uid)
                        type.set(userType)
                        this.result.set(CommonEventValue.Result.SUCCESS)
                    }.report()
                }
                is Resource.Failure -> {
                    result.toast()
                    // The failure event carries only the order id and the result, with no peer or
                    // user type.
                    CallMatchStatEvent(CallMatchStatEvent.Action.TAKE_ORDER).apply {
                        orderId.set(this@TakeOrderUriHandler.orderId)
                        this.result.set(CommonEventValue.Result.FAILED)
                    }.report()
                }
            }
        }
    }
}
