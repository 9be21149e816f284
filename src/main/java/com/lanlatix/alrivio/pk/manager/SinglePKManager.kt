/*
 * Coordinates one-on-one PK for the current user by wrapping the PK HTTP API, turning server
 * pushes into listener events, and tracking the user's own PK status and the PK shown in the
 * current room. Network results come back as Resource values, and the success paths update
 * myPKStatus or room info before fanning out to listeners, with each listener dispatch launched on
 * the UI dispatcher. Status and invite pushes are registered in onEnterRoom and unregistered in
 * onLeaveRoom, while level pushes are registered once at construction and never unregistered here.
 * Level-up headlines pass through a concurrent queue guarded by an atomic flag, so
 * showNextLevelHeadline starts at most one headline per set-and-clear of that flag. The
 * pkEntryEnabled flag follows the user's PK_1V1 decoration, loaded at start and refreshed on
 * decoration changes.
 */
package com.lanlatix.alrivio.pk.manager

import androidx.fragment.app.FragmentActivity
import pknotify.SinglePKLevelNotify
import pkmodel.WeaponEffectEntities
import pkmodel.SinglePKListResult
import pkmodel.SinglePKConfig as GuideState
import singlepk.SinglePKReplyReq as SinglePKRequest
import singlepk.SinglePKInviteReq as SinglePKInviteRequest
import channel.ChannelStateReceiver
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.svga.getSVGAParser
import com.lanlatix.frame.effect.svga.decodeAsset
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.frame.oss.getIOssService
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.pk.data.MySinglePKResult
import com.lanlatix.alrivio.pk.data.SinglePKInfo
import com.lanlatix.alrivio.pk.data.SinglePKInviteNotify
import com.lanlatix.alrivio.pk.data.SinglePKStatus
import com.lanlatix.alrivio.pk.datasource.local.PKLocalService
import com.lanlatix.alrivio.pk.singlepk.floatview.SinglePKLevelHeadlineFloatView
import com.lanlatix.alrivio.pk.singlepk.floatview.SinglePKLevelHeadlineParams
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.decorate.data.OneVsOnePkDecor
import com.lanlatix.alrivio.room.RoomManager
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import pkapi.SinglePKHttpApi
import listener.ListenerSet as ListenerList
import pklistener.SinglePKListener
import floatview.SinglePKFloatView as PKFloatView
import wf.DecorChangeListener
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource
import common.createLazy
import app.socket.Response as ApiResponse

/**
 * The scope pairs a SupervisorJob with the background dispatcher, so one launched coroutine that
 * throws does not cancel the other coroutines this manager starts.
 */
class SinglePKManager : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.getBackgroundDispatcher()),
    SinglePKManagerApi, ChannelStateReceiver, DecorChangeListener {

    // 服务
    private val singlePKService: SinglePKHttpApi by lazy(SinglePKManagerSinglePKHttpServiceClosure2)

    // 回调
    internal val listeners = ListenerList<SinglePKListener>()

    // 悬浮管理
    internal val floatViewManager: PKFloatView by createLazy(SinglePKManagerFloatViewFactoryClosure2)

    // PK升级头条显示队列
    internal val pendingLevelNotifies = ConcurrentLinkedQueue<SinglePKLevelNotify>()
    /**
     * showNextLevelHeadline proceeds only when it wins the false-to-true switch of this flag; the
     * queue beside it is a concurrent one, so notifies can be added from any thread.
     */
    internal val headlineShowing = AtomicBoolean(false)

    /**
     * Both fields are written on the UI dispatcher by the update helpers. onLeaveRoom clears
     * galdeToInfo directly.
     */
    internal var myPKStatus: SinglePKStatus? = null
    /**
     * handleSinglePKStatusNotify compares galdeToInfo's pkId with each status push to decide
     * whether that push also refreshes the room's PK info.
     */
    internal var galdeToInfo: SinglePKInfo? = null

    // 是否开启 pk配置开关
    internal var pkEntryEnabled = true

    /**
     * These status pushes reach the manager only while registered, that is between onEnterRoom and
     * onLeaveRoom.
     */
    private val statusListener = object : RequestCallback<SinglePKInfo> {
        override val uri: String = "URI_USER_PK_STATUS_NOTIFY"
        override fun handle(data: SinglePKInfo) {
            handleSinglePKStatusNotify(data)
        }
        override fun shouldHandle(data: SinglePKInfo): Boolean = data != null
    }

    private val inviteListener = object : RequestCallback<SinglePKInviteNotify> {
        override val uri: String = "URI_USER_PK_INVITE_NOTIFY"
        // Invite pushes are dropped unless RoomManager reports a current room id.
        override fun shouldHandle(data: SinglePKInviteNotify): Boolean = RoomManager.getRoomId() != null
        override fun handle(data: SinglePKInviteNotify) {
            handleSinglePKInvite(data)
        }
    }

    private val levelListener = object : RequestCallback<SinglePKLevelNotify> {
        override val uri: String = "URI_USER_PK_LEVEL_NOTIFY"
        override fun handle(data: SinglePKLevelNotify) {
            handleSinglePKLevelNotify(data)
        }
        override fun shouldHandle(data: SinglePKLevelNotify): Boolean = data != null
    }

    /**
     * The level listener is registered unconditionally, unlike the status and invite listeners,
     * which follow room entry and exit.
     */
    init {
        // PK等级变更通知
        App.instance.networkService.registerNotify(levelListener)

        // 注册房间状态变更
        RoomManager.addRoomListener(this)
        // Made while already in a room (by the room's own screens): that room's pushes are heard too.
        RoomManager.getRoomId()?.let { onEnterRoom(it) }

        // 查看当前装扮效果
        launch {
            // pkEntryEnabled keeps its initial true until this fetch finishes; afterwards it is
            // true only if the call succeeds and the PK_1V1 entry is a OneVsOnePkDecor whose
            // isEnabled() is true, and any failure or missing entry makes it false.
            val mailInfoRes = ProfileManager.fetchDecorData(
                ProfileManager.getMyUid(),
                setOf(DecorType.PK_1V1),
                false
            )
            pkEntryEnabled = (mailInfoRes as? Resource.Success)?.data?.let {
                it[DecorType.PK_1V1] as? OneVsOnePkDecor
            }?.isEnabled() ?: false
        }
    }

    override val isPKing: Boolean
        get() = myPKStatus == SinglePKStatus.PKing

    override suspend fun fetchUserPKStatus(): Resource<ApiResponse<GuideState>> {
        return singlePKService.getUserPKStatus()
    }

    override suspend fun isShowSinglePkEntry(): Boolean {
        // Any failure, null payload or null inner data yields false.
        return (fetchUserPKStatus() as? Resource.Success)?.data?.data?.isShowEntry ?: false
    }

    /**
     * For levels 2 and 5 the paths are "pk_left_weapon_level2.svga" and
     * "pk_right_weapon_level5.svga"; the three assets are decoded one after another, and a failed
     * decode leaves only that slot null instead of failing the whole result.
     */
    override suspend fun getWeaponSvgaEntity(leftWeaponLevel: Int, rightWeaponLevel: Int): WeaponEffectEntities {
        val leftSvgaPath = getLeftWeaponSvgaPath(leftWeaponLevel)
        val rightSvgaPath = getRightWeaponSvgaPath(rightWeaponLevel)
        val fightSvgaPath = getFightFireSvgaPath()
        val leftSvgaRes = getSVGAParser().decodeAsset(leftSvgaPath)
        val rightSvgaRes = getSVGAParser().decodeAsset(rightSvgaPath)
        val fightSvgaRes = getSVGAParser().decodeAsset(fightSvgaPath)

        return WeaponEffectEntities(
            (leftSvgaRes as? Resource.Success)?.data,
            (rightSvgaRes as? Resource.Success)?.data,
            (fightSvgaRes as? Resource.Success)?.data
        )
    }

    private fun getLeftWeaponSvgaPath(level: Int): String {
        return "pk_left_weapon_level" + level + ".svga"
    }

    private fun getRightWeaponSvgaPath(level: Int): String {
        return "pk_right_weapon_level" + level + ".svga"
    }

    private fun getFightFireSvgaPath(): String {
        return "pk_weapon_fight_fire.svga"
    }

    /**
     * Results other than Win, Lose and Draw get no dialog animation and return null.
     */
    override fun getResultDialogSvga(result: MySinglePKResult): String? = when(result) {
        MySinglePKResult.Win -> getIOssService().getObjectUrl("/activity/pk/pk_result_win_dialog.svga")
        MySinglePKResult.Lose -> getIOssService().getObjectUrl("/activity/pk/pk_result_lose_dialog.svga")
        MySinglePKResult.Draw -> getIOssService().getObjectUrl("/activity/pk/pk_result_draw_dialog.svga")
        else -> null
    }

    /**
     * Returns true only when a dialog is actually shown, which needs both a FragmentActivity on
     * top and isPKing; otherwise nothing is shown and false is returned. Confirming launches a
     * closure on the UI dispatcher with confirm and enterRoomInfo.
     */
    override fun showEndSinglePKDialog(
        enterRoomInfo: EnterRoomInfo?,
        confirm: (() -> Unit)?
    ): Boolean {
        val topActivity = AppUtil.getTopActivity()
        val fragmentManager = (topActivity as? FragmentActivity)?.supportFragmentManager
        return if (fragmentManager != null && isPKing) {
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(com.lanlatix.alrivio.pk.R.string.pk_single_pk_exit_room_tip))
                .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
                .setOnPositive {
                    launch(
                        Dispatcher.getUIDispatcher(),
                        block = SinglePKManagerShowEndSinglePKDialogClosure1x1(this@SinglePKManager, confirm, enterRoomInfo)
                    )
                }
                .build()
                .show(fragmentManager)
            true
        } else {
            false
        }
    }

    override suspend fun getSinglePKList(): Resource<ApiResponse<List<SinglePKInfo>>> {
        return singlePKService.getSinglePKList()
    }

    /**
     * inviteSinglePK writes this timestamp when an invite succeeds with a payload.
     */
    override fun getLocalPKTimestamp(): Long {
        return PKLocalService.singlePKStartMatchingTime
    }

    /**
     * 请求PK
     */
    override suspend fun requestSinglePK(req: SinglePKRequest?): Resource<ApiResponse<SinglePKInfo>> {
        return singlePKService.requestSinglePK(req)
    }

    /**
     * 邀请PK
     */
    override suspend fun inviteSinglePK(req: SinglePKInviteRequest?): Resource<SinglePKInfo> {
        // On success with a payload, the matching start time is stored first, listeners are told
        // the user is matching, and the payload is unwrapped; a null payload becomes
        // CommonDataNullError, and failures pass through unchanged.
        val res = singlePKService.inviteSinglePK(req)
        return when (res) {
            is Resource.Success -> {
                res.data.data?.let { singlePKInfo ->
                    PKLocalService.singlePKStartMatchingTime = System.currentTimeMillis()
                    notifySinglePKMatching(singlePKInfo)
                    Resource.Success(singlePKInfo)
                } ?: Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> {
                res
            }
        }
    }

    /**
     * 获取PK信息
     */
    override suspend fun getSinglePK(pkId: String?): Resource<SinglePKInfo> {
        // myPKStatus is updated only when the user takes part in this PK (joinedPK); the payload
        // is unwrapped, and null becomes CommonDataNullError.
        val res = singlePKService.getSinglePK(pkId)
        return when(res) {
            is Resource.Success -> {
                res.data.data?.let {
                    if (it.joinedPK) {
                        updateMyPKStatus(it.pkStatus)
                    }
                    Resource.Success(it)
                } ?: Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> {
                res
            }
        }
    }

    /**
     * Runs in the background; on failure nothing is dispatched and no error reaches the caller.
     */
    override fun requestPK(pkId: String) {
        launch {
            (getSinglePK(pkId) as? Resource.Success)?.let { notifySinglePKUpdate(it.data) }
        }
    }

    /**
     * 撤销请求
     */
    override suspend fun cancelSinglePK(pkId: String?): Resource<*> {
        // Listeners hear of the cancel only after the server accepts it; the response itself is
        // returned untouched.
        val res = singlePKService.cancelSinglePK(pkId)
        return when(res) {
            is Resource.Success -> {
                notifySinglePKCancel(pkId)
                res
            }

            is Resource.Failure -> {
                res
            }
        }
    }

    /**
     * A NO_EXIST server code counts as the room having no PK: room info is cleared without
     * notifying and Success(null) is returned. Other errors pass through, and a found PK is stored
     * with notification.
     */
    override suspend fun getRoomSinglePK(roomId: Long): Resource<SinglePKInfo?> {
        val res = singlePKService.getRoomSinglePK(roomId)
        return when(res) {
            is Resource.Success -> {
                res.data.data?.let {
                    if (it.joinedPK) {
                        updateMyPKStatus(it.pkStatus)
                    }
                    updateRoomSinglePKInfo(it, true)
                    Resource.Success(it)
                } ?: Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> {
                if (res.error.serverCode == ServerCode.NO_EXIST.code) {
                    updateRoomSinglePKInfo(null)
                    Resource.Success(null)
                }else {
                    res
                }
            }
        }
    }

    override suspend fun getUserRegionSinglePKRecords(): Resource<SinglePKListResult> {
        // With no current room, 0 is sent as the room id.
        val roomId = RoomManager.getRoomId() ?: 0L
        val list = when(val res = singlePKService.getUserRegionSinglePKRecords(roomId)) {
            is Resource.Success -> {
                res.data.data
            }
            is Resource.Failure -> {
                return res
            }
        } ?: return Resource.Failure(CommonDataNullError())
        // An empty list returns at once with no detail. Otherwise the first id is loaded through
        // getSinglePK, which may also update myPKStatus, and stored as room info with
        // notification; if that detail call fails, the whole call fails even though the list
        // loaded.
        val firstPKId = list.getOrNull(0) ?: return Resource.Success(SinglePKListResult(list))
        return when(val pkRes = getSinglePK(firstPKId)) {
            is Resource.Success -> {
                updateRoomSinglePKInfo(pkRes.data, true)
                Resource.Success(SinglePKListResult(list, pkRes.data))
            }
            is Resource.Failure -> {
                pkRes
            }
        }
    }

    /**
     * The write happens later on the UI dispatcher, so isPKing read right after this call may
     * still report the previous status.
     */
    internal fun updateMyPKStatus(pkStatus: Int) {
        launch(Dispatcher.getUIDispatcher()) {
            myPKStatus = SinglePKStatus.fromStatus(pkStatus)
        }
    }

    /**
     * doNotify defaults to false, so only callers passing true ask the closure to notify.
     */
    private fun updateRoomSinglePKInfo(singlePKInfo: SinglePKInfo?, doNotify: Boolean = false) {
        launch(Dispatcher.getUIDispatcher(), block = SinglePKManagerUpdateRoomSinglePKInfoClosure(doNotify, this, singlePKInfo))
    }

    /**
     * Order is own status first, then room info when the pkId matches galdeToInfo, then a listener
     * event chosen by the pushed status; statuses other than the four handled ones dispatch
     * nothing.
     */
    internal fun handleSinglePKStatusNotify(singlePKInfo: SinglePKInfo) {
        // PK状态变更
        if (singlePKInfo.joinedPK) {
            updateMyPKStatus(singlePKInfo.pkStatus)
        }

        // 房间信息刷新
        if (galdeToInfo?.pkId == singlePKInfo.pkId) {
            updateRoomSinglePKInfo(singlePKInfo)
        }

        // 通知变更
        when(SinglePKStatus.fromStatus(singlePKInfo.pkStatus)) {
            SinglePKStatus.PKing -> {
                notifySinglePKUpdate(singlePKInfo)
            }
            SinglePKStatus.PKRejected -> {
                // On rejection a UI-dispatcher closure is launched before the cancel event is
                // sent.
                launch(Dispatcher.getUIDispatcher(), block = SinglePKManagerHandleSinglePKStatusNotifyClosure())
                notifySinglePKCancel(singlePKInfo.pkId)
            }
            SinglePKStatus.PKCanceled -> {
                notifySinglePKCancel(singlePKInfo.pkId)
            }
            SinglePKStatus.PKOver -> {
                notifySinglePKOver(singlePKInfo)
            }
            else -> {}
        }
    }

    internal fun handleSinglePKInvite(singlePKInviteNotify: SinglePKInviteNotify) {
        // Listeners receive the invite before the two checks, so pkEntryEnabled and the feature
        // switch gate only the UI closure below.
        notifySinglePKInvite(singlePKInviteNotify)

        if (!pkEntryEnabled) {
            return
        }
        if (!SinglePKManagerApi.isPkFeatureEnabled()) {
            return
        }

        launch(Dispatcher.getUIDispatcher(), block = SinglePKManagerHandleSinglePKInviteClosure(singlePKInviteNotify))
    }

    // 通知房间更新pk信息
    override fun notifyRoomSinglePKInfo(singlePKInfo: SinglePKInfo?) {
        launch(Dispatcher.getUIDispatcher()) {
            listeners.dispatch(SinglePKManagerNotifyRoomSinglePKInfoClosure1x1(singlePKInfo))
        }
    }

    override fun notifySinglePKExpand(pkId: String) {
        launch(Dispatcher.getUIDispatcher()) {
            // The minimized flag is stored as false before listeners hear of the expand, and
            // notifySinglePKMinimize stores true the same way.
            PKLocalService.singlePKPanelMinimized = false
            listeners.dispatch(SinglePKManagerNotifySinglePKExpandClosure1x1(pkId))
        }
    }

    private fun notifySinglePKMatching(singlePKInfo: SinglePKInfo) {
        launch(Dispatcher.getUIDispatcher()) {
            listeners.dispatch(SinglePKManagerNotifySinglePKMatchingClosure1x1(singlePKInfo))
        }
    }

    private fun notifySinglePKUpdate(singlePKInfo: SinglePKInfo) {
        launch(Dispatcher.getUIDispatcher()) {
            listeners.dispatch(SinglePKManagerNotifySinglePKUpdateClosure1x1(singlePKInfo))
        }
    }

    private fun notifySinglePKInvite(singlePKInviteNotify: SinglePKInviteNotify) {
        launch(Dispatcher.getUIDispatcher()) {
            listeners.dispatch(SinglePKManagerNotifySinglePKInviteClosure1x1(singlePKInviteNotify))
        }
    }

    override fun notifySinglePKMinimize(pkId: String) {
        launch(Dispatcher.getUIDispatcher()) {
            PKLocalService.singlePKPanelMinimized = true
            listeners.dispatch(SinglePKManagerNotifySinglePKMinimizeClosure1x1(pkId))
        }
    }

    private fun notifySinglePKCancel(pkId: String?) {
        launch(Dispatcher.getUIDispatcher()) {
            listeners.dispatch(SinglePKManagerNotifySinglePKCancelClosure1x1(pkId))
        }
    }

    private fun notifySinglePKOver(singlePKInfo: SinglePKInfo) {
        launch(Dispatcher.getUIDispatcher()) {
            listeners.dispatch(SinglePKManagerNotifySinglePKOverClosure1x1(singlePKInfo))
        }
    }

    override fun notifySinglePKShouldRemove(pkId: String) {
        launch(Dispatcher.getUIDispatcher()) {
            listeners.dispatch(SinglePKManagerNotifySinglePKShouldRemoveClosure1x1(pkId))
        }
    }

    override fun addListener(listener: SinglePKListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: SinglePKListener) {
        listeners.remove(listener)
    }

    /**
     * This mirrors onEnterRoom. Clearing galdeToInfo means status pushes for the old room's PK no
     * longer match and refresh room info.
     */
    override fun onLeaveRoom(roomId: Long) {
        super.onLeaveRoom(roomId)
        // Only invite and status pushes stop here; the level listener registered in init stays
        // active outside rooms.
        App.instance.networkService.unregisterNotify(inviteListener)
        App.instance.networkService.unregisterNotify(statusListener)
        ProfileManager.removeDecorChangeListener(this)
        galdeToInfo = null
    }

    /**
     * Besides room callbacks, init calls this when the manager is created while a room is already
     * open.
     */
    override fun onEnterRoom(roomId: Long) {
        super.onEnterRoom(roomId)
        App.instance.networkService.registerNotify(inviteListener)
        App.instance.networkService.registerNotify(statusListener)
        ProfileManager.addDecorChangeListener(this)
    }

    /**
     * Maps without the user's uid are ignored. If the user's entry lacks PK_1V1, the return inside
     * let leaves pkEntryEnabled unchanged; if the entry exists but is not a OneVsOnePkDecor, the
     * flag becomes false.
     */
    override fun onDecorChanged(map: Map<Long, Map<DecorType, DecorItem>>) {
        val myUid = ProfileManager.getMyUid()
        if (!map.containsKey(myUid)) return
        pkEntryEnabled = (map[myUid]?.let {
            if (!it.containsKey(DecorType.PK_1V1)) {
                return
            }
            it[DecorType.PK_1V1] as? OneVsOnePkDecor
        }?.isEnabled()) ?: false
    }

    // PK等级变更处理
    internal fun handleSinglePKLevelNotify(notify: SinglePKLevelNotify) {
        // This closure is launched with no dispatcher argument, so it runs on the background
        // dispatcher, while the listener notification below goes to the UI dispatcher.
        launch(block = SinglePKManagerHandleSinglePKLevelNotifyClosure(notify, this))

        // 通知Listener更新数据
        notifySinglePKLevelReached(notify)
    }

    // PK升级通知
    private fun notifySinglePKLevelReached(notify: SinglePKLevelNotify) {
        launch(Dispatcher.getUIDispatcher()) {
            listeners.dispatch(SinglePKManagerNotifySinglePKLevelReachedClosure1x1(notify))
        }
    }

    // 显示PK升级头条
    private fun showLevelHeadline(notify: SinglePKLevelNotify) {
        // The view is added to the window only when create returns a
        // SinglePKLevelHeadlineFloatView; onSelfRemovedCallback is set to a closure bound to this
        // manager before that check.
        launch(Dispatcher.getUIDispatcher()) {
            val floatView = floatViewManager.create(
                SinglePKLevelHeadlineParams(2, notify)
            )
            floatView?.onSelfRemovedCallback =
                SinglePKManagerShowLevelHeadlineFloatViewClosure1x1x1(this@SinglePKManager)
            (floatView as? SinglePKLevelHeadlineFloatView)?.let {
                WindowManagerProxy.requireModeWindowManager.addView2(it)
            }
        }
    }

    // 展示下一条头条
    internal fun showNextLevelHeadline() {
        // If the queue is empty, the flag is released and the method returns. Once a notify is
        // dequeued, the flag stays set, so later calls return early until it is cleared elsewhere.
        if (!headlineShowing.compareAndSet(false, true)) return
        val notify = pendingLevelNotifies.poll()
        if (notify == null) {
            headlineShowing.set(false)
            return
        }
        showLevelHeadline(notify)
    }

}
