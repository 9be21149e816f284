/*
 * Gates entry into a voice call for a route. It first asks for the record-audio permission. Once
 * granted, it works on the UI dispatcher: it reads the call info from the route intent, resolves
 * media conflicts and leaves any earlier call. It then joins the room behind a progress dialog and
 * calls proceed or abort on the chain. A join statistic is reported after every join attempt,
 * whether it succeeded or failed.
 */
package com.lanlatix.alrivio.call.interceptor

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.MediaJoinRequest as MediaParams
import com.lanlatix.frame.permission.PermissionUtils
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.isActivityValid
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.call.R
import com.lanlatix.alrivio.call.data.EnterCallInfo
import com.lanlatix.alrivio.call.data.LeaveCallReason
import com.lanlatix.alrivio.call.manager.getCallManager
import com.lanlatix.alrivio.call.stat.CallStatEvent
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.media.MediaType
import toast.handleFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import params.RoomJoinParams
import app.settings.Result2 as Resource2
import interceptor.Interceptor as RouteInterceptor

class EnterCallUriInterceptor : RouteInterceptor {
    /**
     * Only a FragmentActivity context can continue, since the permission requester and the
     * dialog's fragment manager come from it; any other context aborts the route.
     */
    override fun intercept(chain: RouteInterceptor.Chain) {
        val currentActivity = chain.request().context
        val activity = currentActivity as? FragmentActivity
        if (activity == null) {
            Logger.d("tag_call_enter", "EnterCallUriInterceptor, activity is null")
            chain.abort()
            return
        }
        PermissionUtils.getPermissionRequester(activity)
            .request("android.permission.RECORD_AUDIO")
            .subscribe { granted ->
                if (granted) {
                    // enterRoom suspends, so it runs in a scope created here that is not tied to
                    // the activity's lifecycle.
                    CoroutineScope(Dispatcher.uiDispatcher()).launch {
                        enterRoom(activity, chain)
                    }
                } else {
                    Logger.d("tag_call_enter", "EnterCallUriInterceptor, record audio not grant")
                    chain.abort()
                }
            }
    }

    private suspend fun enterRoom(activity: FragmentActivity, chain: RouteInterceptor.Chain) {
        val routeSource = chain.request()
        val data = routeSource.intent
        val enterCallInfo =
            data.getParcelableExtra<EnterCallInfo>("extra_enter_call_info")
        // The flag defaults to false when the extra is absent, so the activity is kept unless the
        // caller asks otherwise.
        val needFinishWhenSuccess =
            data.getBooleanExtra("extra_success_finish_activity", false)
        if (enterCallInfo == null) {
            chain.abort()
            Logger.d("tag_call_enter", "EnterCallUriInterceptor, enterCallInfo is null")
            return
        }

        val curRoomId = getCallManager().currentCallId()
        val enterRoomId = enterCallInfo.roomId
        // Entering the room that is already current skips conflict handling, leaving and
        // rejoining, and simply proceeds with the same request.
        if (curRoomId != null && curRoomId == enterRoomId) {
            // 如果是同一个房间，不需要切换Media
            chain.proceed(routeSource)
            if (needFinishWhenSuccess && !activity.isActivityValid()) {
                activity.finish()
            }
            return
        }
        val mediaParams = MediaParams(
            MediaType.CHAT_1V1.type,
            ResourceUtils.getString(R.string.call_voice)
        )
        // A Failure from conflict handling aborts before any current call is left.
        val result = App.instance.mediaManager.handleConflict(mediaParams)
        if (result is Resource2.Failure) {
            chain.abort()
            return
        }
        // Only a positive current id counts as an existing call; it is left with ENTER_OTHER_MEDIA
        // before the new join starts.
        if (curRoomId != null && curRoomId > 0) {
            getCallManager().leaveCall(LeaveCallReason.ENTER_OTHER_MEDIA, true)
        }
        val loadingDialog = ProgressDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.call_entering_call))
            .build()
        loadingDialog.show(activity.supportFragmentManager, "ProgressDialog")
        // This suspends until the join returns, and the dialog is dismissed afterwards on both
        // success and failure.
        val result2 = getCallManager().joinRoom(
            RoomJoinParams(
                enterCallInfo.roomId,
                enterCallInfo.from,
            )
        )
        loadingDialog.dismiss()
        val enterSuccess = result2 is Resource2.Success
        if (enterSuccess) {
            // When isActivityValid returns true, the request's context is replaced with the
            // application context before proceeding, and the activity is not finished.
            val finished = activity.isActivityValid()
            if (finished) {
                routeSource.context = AppUtil.getContext()
            }
            chain.proceed(routeSource)
            if (needFinishWhenSuccess && !finished) {
                activity.finish()
            }
            // The in-call flag for gifts is set only after a successful join and after the route
            // has proceeded.
            GiftModule.setInCall(true)
        } else if (result2 is Resource2.Failure) {
            // 进房失败
            chain.abort()
            result2.handleFailure()
        }

        // Result is SUCCESS only for a Success result and FAILED otherwise, while the error field
        // is filled in only when the result is a Failure.
        val stat = CallStatEvent(CallStatEvent.Action.JOIN_CALL)
        stat.roomId.withValue(enterCallInfo.roomId)
        stat.result.withValue(if (enterSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
        if (result2 is Resource2.Failure) {
            stat.error.withValue(result2.error.statError)
        }
        stat.source.withValue(enterCallInfo.from.from)
        stat.report()
    }
}
