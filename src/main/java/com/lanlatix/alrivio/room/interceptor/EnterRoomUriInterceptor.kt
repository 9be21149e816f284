/*
 * Handles a route request to enter a room and decides whether the route goes ahead, is aborted, or
 * is replaced by a live-over page or a password dialog. intercept only checks that the context is
 * a FragmentActivity, then hands off to enterRoom on a main-dispatcher coroutine, so proceed or
 * abort happens later and asynchronously. enterRoom takes the room from an EnterRoomInfo extra or
 * a deep-link room id, then runs its checks in a fixed order: same room, media conflict, PK or
 * mic-apply handling, and finally the join call behind a progress dialog. A successful join copies
 * mic mode, layout, room type and seat info from the response into the route before proceeding. A
 * failed join aborts the route and picks the follow-up UI.
 */
package com.lanlatix.alrivio.room.interceptor

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import callstat.JoinRoomCallStat
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.widget.ProgressDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.MediaJoinRequest as MediaParams
import com.lanlatix.frame.network.data.ServerCode
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityUtils
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.ban.getBanManager
import com.lanlatix.alrivio.error.CommonFunctionBlockError
import com.lanlatix.alrivio.gift.GiftModule
import com.lanlatix.alrivio.media.MediaType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.data.MicSeatsInfo
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomType
import com.lanlatix.alrivio.room.liveover.PushEnterRoomManager
import com.lanlatix.alrivio.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.alrivio.room.sdk.data.RoomJoinPwdError
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.stat.RoomQualityStatEvent
import com.lanlatix.alrivio.stat.JoinRoomStat
import ui.toast.showErrorToast
import room.model.JoinRoomReq as JoinRoomParams
import room.model.JoinRoomRes as JoinRoomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log2.Logger2 as Logger
import com.lanlatix.alrivio.module.pk.PKModule as PKServiceManager
import app.settings.Result2 as Resource
import roomproto.FunctionBlockInfo
import roomproto.parseMicLayout
import roomproto.parseMicModeInfo
import interceptor.Interceptor
import statevent.CommonEvent

class EnterRoomUriInterceptor : Interceptor {
    /**
     * Returns as soon as the coroutine is launched, so the caller gets no proceed or abort from
     * this method itself.
     */
    override fun intercept(chain: Interceptor.Chain) {
        val context = chain.request().context
        val activity = context as? FragmentActivity
        if (activity == null) {
            Logger.d("tag_room_enter_room", "EnterRoomUriInterceptor, activity is null")
            chain.abort()
            return
        }
        CoroutineScope(Dispatcher.Main).launch {
            enterRoom(activity, chain)
        }
    }

    suspend fun enterRoom(activity: FragmentActivity, chain: Interceptor.Chain) {
        val bizRouteBuilder = chain.request()
        val intent = bizRouteBuilder.intent
        // Declared as var because the deep-link branch below builds a replacement when this extra
        // is missing.
        var enterRoomInfo = intent.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")
        val isSuccessFinishActivity = intent.getBooleanExtra("extra_success_finish_activity", false)
        // The deep-link finish flag only counts when the hosting activity is a
        // RouterDeepLinkActivity. Otherwise it stays false on every later path.
        val isFinishDeeplinkActivity = intent.getBooleanExtra("extra_finish_deeplink_activity", false) && activity is RouterDeepLinkActivity
        if (enterRoomInfo == null) {
            val deepLinkUri = intent.getStringExtra("room_id")
            // A non-numeric id such as "12a" parses to null and leads to the abort below.
            val uriRoomId = deepLinkUri?.toLongOrNull()
            val inviterSid: String? = intent.getStringExtra("inviter_sid")
            CommonEvent(CommonEventValue.Action.ENTER_ROOM).apply {
                // The event is reported before the null check, so an unparsable id is reported as
                // the string "null".
                roomId.setValue(uriRoomId.toString())
                inviter.setValue(inviterSid.toString())
            }.report()

            if (uriRoomId == null) {
                chain.abort()
                Logger.d("tag_room_enter_room", "EnterRoomUriInterceptor, enterRoomId is null")
                return
            }
            // Deep-link entries always use the DEEPLINK source and carry no password.
            enterRoomInfo = EnterRoomInfo(uriRoomId, JoinRoomFrom.DEEPLINK.from)
            // On the deep-link path, an ended live is checked before any join attempt. An explicit
            // EnterRoomInfo only reaches this check after a failed join.
            if (showLiveOver(activity, uriRoomId, isFinishDeeplinkActivity)) {
                return
            }
        }
        val roomService = getRoomService()
        val currentRoomId = roomService.getJoinController().currentRoomId
        val enterRoomId = enterRoomInfo.roomId
        // If the user is already in the target room, the route is forwarded without rejoining. The
        // launching activity is finished only when asked to and when it is not the task root.
        if (currentRoomId != null && currentRoomId == enterRoomId) {
            chain.proceed(bizRouteBuilder)
            if (isSuccessFinishActivity && !ActivityUtils.isRootActivity(activity)) {
                activity.finish()
            }
            return
        }

        val startMediaParams = MediaParams(MediaType.CHAT_ROOM.type, ResourceUtils.getString(R.string.room_chat))
        // Claims media for a chat room. On a Failure, enterRoom returns without calling proceed or
        // abort on the chain.
        val resource = App.instance.mediaManager.handleConflict(startMediaParams)
        if (resource is Resource.Failure) {
            return
        }

        // 在房间内
        if (currentRoomId != null && currentRoomId > 0) {
            // PK处理
            if (PKServiceManager.interceptEnterRoom(enterRoomInfo)) {
                return
            }
            // This applies only while the user is in another room (id > 0). The PK module or the
            // mic-apply cancel dialog can take over, and true from either stops the join here. The
            // dialog is given an empty callback.
            val micService = getRoomService().getSeatController()
            if (micService.showCancelOnMicApplyDialog(enterRoomInfo) {}) {
                return
            }
        }

        val progressDialog = ProgressDialog.Builder()
            .setMessage(ResourceUtils.getString(R.string.room_entering_room))
            .build()
        // The dialog stays up only for the suspending join call. It is dismissed right after,
        // whatever the result.
        progressDialog.show(activity.supportFragmentManager, "ProgressDialog")
        JoinRoomCallStat.markJoinRoomStart()
        // The duration reported in the quality stat runs from here through all result handling,
        // not just the network call.
        val startTime = SystemClock.elapsedRealtime()
        val roomClient = getRoomService().getJoinController()
        val enterParams = JoinRoomParams(
            roomId = enterRoomInfo.roomId,
            from = enterRoomInfo.from,
            password = enterRoomInfo.password,
        )
        // This suspends until the join returns a Resource. Success and Failure are handled below,
        // and any other subtype falls through to the else branch.
        val joinResource = roomClient.updateChannelConfig(enterParams)
        progressDialog.dismiss()

        // This value is captured now so the stat block can tell success from failure.
        val isSuccess = joinResource is Resource.Success
        when (joinResource) {
            is Resource.Success -> {
                val isRootActivity = ActivityUtils.isRootActivity(activity)
                if (isRootActivity) {
                    // When the launching activity is the task root, the route gets the app's
                    // launch flags.
                    bizRouteBuilder.flags(AppUtil.launchFlags())
                }
                joinResource.data.let {
                    // If the data is not a JoinRoomResult or has no extraInfo, the route proceeds
                    // without mic extras or a room type.
                    val enterRoomSuccessResponse = it as? JoinRoomResult
                    enterRoomSuccessResponse?.extraInfo?.let { map ->
                        val mapMap = map["key_mic_mode_info"] as? Map<String, Any?>
                        // The mic mode and layout are both parsed from the "key_mic_mode_info"
                        // map. Each is put as null when the map is missing or of another type.
                        bizRouteBuilder.withParcelable("extra_room_mic_mode", mapMap?.let { parseMicModeInfo(it) })
                        bizRouteBuilder.withParcelable("extra_room_mic_layout", mapMap?.let { parseMicLayout(it) })
                        // An explicit room type wins. Without one, the mic mode decides. For
                        // example, if "key_room_type" is absent and micMode equals the ludo mode
                        // id, the type is LUDO; a missing mic mode falls through to CHAT.
                        val roomType = RoomType.map(map["key_room_type"] as? Int)
                        if (roomType != null) {
                            bizRouteBuilder.withSerializable("extra_room_type", roomType)
                        } else {
                            val roomMicModeInfo = mapMap?.let { parseMicModeInfo(it) }
                            if (roomMicModeInfo?.micMode == RoomMicMode.ROOM_MIC_LUDO_ROOM.modeId) {
                                bizRouteBuilder.withSerializable("extra_room_type", RoomType.LUDO)
                            } else if (roomMicModeInfo?.micMode == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM.modeId) {
                                bizRouteBuilder.withSerializable("extra_room_type", RoomType.MIC_GRAB)
                            } else {
                                bizRouteBuilder.withSerializable("extra_room_type", RoomType.CHAT)
                            }
                        }
                        (map["key_mic_seat_info"] as? MicSeatsInfo)?.let { seatInfo ->
                            bizRouteBuilder.withParcelable("extra_room_mic_seat_info", seatInfo)
                        }
                    }
                }
                // This runs only after all extras are attached, so the destination receives them.
                chain.proceed(bizRouteBuilder)
                // Each finish flag is checked separately. Neither flag closes the task root.
                if (isSuccessFinishActivity && !isRootActivity) {
                    activity.finish()
                }
                if (isFinishDeeplinkActivity && !isRootActivity) {
                    activity.finish()
                }
                // The gift module is marked as in-room and preloads its data only after routing
                // succeeded.
                GiftModule.setRoomEntered(true)
                GiftModule.preloadGiftData()
                // 进房成功，打点
                JoinRoomStat().reportAsync()
            }
            is Resource.Failure -> {
                // The route is aborted first. Everything after this only chooses what the user
                // sees instead.
                chain.abort()
                val error  = joinResource.error
                // A wrong or missing password reopens entry through the password dialog with the
                // same EnterRoomInfo. The early return also skips the quality stat.
                if (error is RoomJoinPwdError || error is RoomJoinNeedPwdError) {
                    showPasswordInput(activity, enterRoomInfo, isFinishDeeplinkActivity)
                    return
                }
                // A room closed since it was listed is refused with INVALID_ROOM_ID: its live-over page shows instead.
                if (error.serverCode == ServerCode.INVALID_ROOM_ID.code && showLiveOver(activity, enterRoomInfo.roomId, isFinishDeeplinkActivity)) {
                    return
                }
                // All remaining failures show a toast. A function-block error also passes its
                // reason and end time to the ban manager, both null when the data is not
                // FunctionBlockInfo.
                showErrorToast(activity, joinResource)
                if (error is CommonFunctionBlockError) {
                    val resData = error.data as? FunctionBlockInfo
                    getBanManager().notifyFunctionBlock(resData?.reason, resData?.endTime)
                }
                // Only the deep-link flag matters on failure. The success-finish flag is ignored
                // here.
                if (isFinishDeeplinkActivity && !ActivityUtils.isRootActivity(activity)) {
                    activity.finish()
                }
            }
            else -> Unit
        }

        // 进房质量打点
        RoomQualityStatEvent.create(RoomQualityStatEvent.Action.JOIN_ROOM).apply {
            // A result that is neither Success nor Failure is reported as FAILED with no error
            // value.
            result.setValue(if (isSuccess) CommonEventValue.Result.SUCCESS else CommonEventValue.Result.FAILED)
            if (joinResource is Resource.Failure) {
                error.setValue(joinResource.error.statError)
            }
            source.setValue(enterRoomInfo.from)
            duration.setValue(SystemClock.elapsedRealtime() - startTime)
        }.report()
    }

    /**
     * Opens the live-over page when the room's live has ended; the route chain is neither proceeded nor
     * interrupted. A Failure from getLiveOverResult does not block the join: answers false.
     */
    private suspend fun showLiveOver(activity: FragmentActivity, roomId: Long, isFinishDeeplinkActivity: Boolean): Boolean {
        // A non-Success result, a missing payload, or isLiveOver being false or null all lead to
        // the false return.
        val liveOverInfo = (PushEnterRoomManager.getLiveOverResult(roomId) as? Resource.Success)?.data
        if (liveOverInfo?.isLiveOver != true) {
            return false
        }
        // 如果直播已结束，则跳转到直播结束页面
        Router.build(activity, "/room/live_over")
            .withLong("extra_owner_uid", liveOverInfo.ownerUid)
            .withParcelable("extra_owner_user_info", liveOverInfo.ownerUserInfo)
            .withBoolean("extra_is_follow_owner", liveOverInfo.isFollowOwner)
            .start()
        // The deep-link activity is finished only after the live-over route has started, and never
        // when it is the task root.
        if (isFinishDeeplinkActivity && !ActivityUtils.isRootActivity(activity)) {
            activity.finish()
        }
        return true
    }

    /**
     * Nothing is shown if the router has no fragment for this path. The arguments reuse the same
     * extra keys that enterRoom reads from the intent.
     */
    fun showPasswordInput(
        activity: FragmentActivity,
        enterRoomInfo: EnterRoomInfo,
        isFinishDeeplinkActivity: Boolean,
    ) {
        Router.getFragment<BaseDialogFragment>("/room/enter_room_input_password")?.let { fragment ->
            val bundle = Bundle().apply {
                putParcelable("extra_enter_room_info", enterRoomInfo)
                putBoolean("extra_finish_deeplink_activity", isFinishDeeplinkActivity)
            }
            fragment.arguments = bundle
            fragment.show(activity.supportFragmentManager)
        }
    }
}
