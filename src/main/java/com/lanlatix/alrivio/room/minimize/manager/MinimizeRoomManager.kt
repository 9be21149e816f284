package com.lanlatix.alrivio.room.minimize.manager

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import channel.ChannelRegistry
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityLifecycleListener as ActivityLifecycleHook
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread as runOnMainThread
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.JoinRoomFrom
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomType
import com.lanlatix.alrivio.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import floatconfig.FloatViewConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import floatview.SinglePKFloatView
import lazyutil.lazyFactory
import listener.RoomEventListener
import channel.ChannelStateReceiver

/**
 * Shows a floating mini-room view over any non-room screen while the user is still in a room, and
 * removes it on join, leave or exit.
 */
internal class MinimizeRoomManager : MinimizeRoomApi, ActivityLifecycleHook, RoomEventListener, ChannelStateReceiver {

    private var floatView: MinimizedRoomFloatView? = null

    override fun init() {
        RoomManager.addRoomEventListener(this)
        getRoomService().getChannelService().addChannelStateReceiver(this)
        AppUtil.registerActivityLifecycleHook(this)
    }

    /**
     * No view without a current room; with no activity the view is allowed; it is never shown over
     * the room activity itself.
     */
    private fun shouldShowMinimizedRoom(activity: Activity?): Boolean {
        val roomInfo = getRoomService().getRoomSession().getCurrentRoomInfo()
        getRoomService().getRoomSession().isInMicQueue()
        return when {
            roomInfo == null -> false
            activity != null -> !roomClassNames.contains(activity.javaClass.name)
            else -> true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        updateFloatView(activity)
    }

    private fun updateFloatView(activity: Activity) {
        // Checked on every resume, so moving between room and non-room screens toggles the view.
        if (shouldShowMinimizedRoom(activity)) {
            postAddMinimizedRoomView()
        } else {
            postRemoveMinimizedRoomView()
        }
    }

    override fun onRoomKickOut(roomUid: Long) {
        runOnMainThread { onKickOutRoom() }
    }

    override fun onRoomMemberChanged(roomUid: Long) {
    }

    override fun onChannelJoin(roomUid: Long) {
        super.onChannelJoin(roomUid)
        // Entering a channel means the room page is opened, where the mini view must not appear.
        postRemoveMinimizedRoomView()
    }

    override fun onChannelLeave(roomUid: Long) {
        super.onChannelLeave(roomUid)
        postRemoveMinimizedRoomView()
    }

    private val floatViewFactory = lazyFactory { SinglePKFloatView() }

    private fun postAddMinimizedRoomView() {
        // Window add and remove calls must run on the main thread, so callbacks from other threads
        // go through here.
        runOnMainThread { addMinimizedRoomView() }
    }

    override fun postRemoveMinimizedRoomView() {
        runOnMainThread { removeMinimizedRoomView() }
    }

    private fun getFloatViewFactory(): SinglePKFloatView = floatViewFactory.value

    private fun addMinimizedRoomView() {
        val currentFloatView = this.floatView
        // An existing view is only shown again, so repeated resumes never add a second window.
        if (currentFloatView != null) {
            currentFloatView.show()
            return
        }

        // 1 when overlay permission is granted, otherwise 2; below API 23 there is no runtime
        // check, so 2 is used.
        val floatType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(AppUtil.getContext())) {
            1
        } else {
            2
        }
        val floatViewConfig = FloatViewConfig(floatType)
        // If the factory returns some other type, floatView stays null and nothing is added.
        val newFloatView = getFloatViewFactory().createView(floatViewConfig) as? MinimizedRoomFloatView
        this.floatView = newFloatView
        if (newFloatView != null) {
            WindowManagerProxy.getCurrentController().addView(newFloatView)
        }
        this.floatView?.apply {
            setOnClickListener {
                enterMinimizedRoom(it)
            }
            setOnCloseClick {
                handleExitRoom(LeaveRoomReason.INITIATIVE)
            }
            show()
        }
    }

    private fun removeMinimizedRoomView() {
        val currentFloatView = this.floatView
        if (currentFloatView != null) {
            currentFloatView.hide()
            WindowManagerProxy.getCurrentController().removeView(currentFloatView)
        }
        // Reset even when no view existed, so the next add always builds a fresh one.
        this.floatView = null
    }

    private fun enterMinimizedRoom(view: View) {
        val activity = AppUtil.getTopActivity() ?: return
        val roomManager = RoomManager
        val roomUid = roomManager.getRoomId()
        if (roomUid != null) {
            // 抢麦房需带上房间类型和麦位模式
            val micModePair = roomManager.getMicModePair()
            // Mic-grab rooms need room type, mic mode and layout passed so the room page opens in
            // the right layout.
            if (micModePair?.first  == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) {
                Router.build(activity, "/room")
                    .withParcelable("extra_enter_room_info", EnterRoomInfo(roomUid, JoinRoomFrom.ROOM_LIST_MIC_GRAB.from))
                    .withSerializable("extra_room_type", RoomType.MIC_GRAB)
                    .withSerializable("extra_room_mic_mode", roomManager.getMicModePair()?.first)
                    .withSerializable("extra_room_mic_layout", roomManager.getMicModePair()?.second)
                    .start()
            } else {
               Router.build(activity, "/room").withParcelable(
                   "extra_enter_room_info",
                   EnterRoomInfo(
                       roomUid,
                       JoinRoomFrom.MINIMIZED_ROOM.from
                   )
               ).start()
            }
        }
    }

    private fun handleExitRoom(reason: LeaveRoomReason) {
        // Registry is cleared and the view removed at once; the leave call itself runs in the
        // background.
        ChannelRegistry.clear()
        reportCloseRoomStat()
        CoroutineScope(Dispatcher.getBackgroundDispatcher()).launch {
            getRoomService().getRoomSession().leaveRoom(reason)
        }
        postRemoveMinimizedRoomView()
    }

    private fun reportCloseRoomStat() {
        val entryTime = getRoomService().getRoomSession().getCurrentRoomInfo()?.getEnterTime() ?: 0L
        // An enter time of 0 means it is unknown, so no duration is reported instead of an elapsed
        // time measured from boot.
        if (entryTime > 0) {
            RoomBaseStatEvent.create(CommonEventValue.Action.BTN_CLICK).also {
                it.btn.setValue(RoomBaseStatEvent.Btn.CLOSE_ROOM)
                it.result.setValue(RoomBaseStatEvent.Result.CLOSE)
                it.duration.setValue(SystemClock.elapsedRealtime() - entryTime)
            }.report()
        }
    }

    private fun onKickOutRoom() {
        // The kick-out dialog is shown only while the mini view is visible; on the room page
        // nothing is shown here.
        if (floatView != null && floatView?.visibility == View.VISIBLE) {
            val activity = AppUtil.getTopActivity() as? FragmentActivity ?: return
            CommonDialog.CommonDialogBuilder().setMessage(ResourceUtils.getString(R.string.room_kick_out_tip)).setOnPositive {
                handleExitRoom(LeaveRoomReason.KICK_OUT)
            }.build().show(activity.supportFragmentManager, "KickedOutTipDialog")
        }
    }

    companion object {
        // 在房间页内不显示小窗
        private val roomClassNames = hashSetOf<String>().also { set ->
            val roomActivityName = Router.getRouteClass("/room")?.name
            roomActivityName?.let { set.add(it) }
        }
    }
}
