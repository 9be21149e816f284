/*
 * Keeps the client's view of a voice room's mic seats and turns it into media role, mute and
 * listener events. Seat snapshots come from server pushes, from getMicSeatsInfo fetches and from
 * onMicSeatsInfoUpdate. All of them go through handleMicSeatsInfo, which drops snapshots for
 * another room or with a version not above micVersion, then rebuilds micSeatMap, micUidMap and
 * selfMicSeatInfo together and notifies listeners. Speaking indicators are kept separately in
 * speakingUids and compared by seat index. Push handlers are registered in onRoomEnter and removed
 * in onRoomExit, which also resets the per-room fields; apply, cancel, agree, reject and seat
 * operations are suspend calls that first resolve the room id.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.base.CommonDataNullError
import app.settings.Result2 as Rlt
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.data.ClientRole
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.frame.room.controller.impl.RoomAudioController as RoomController
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.couple.data.CoupleType
import com.lanlatix.alrivio.data.LudoGameInfo
import com.lanlatix.alrivio.ludo.LudoManager
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.room.data.MicModeKey
import com.lanlatix.alrivio.room.data.MicOperate
import com.lanlatix.alrivio.room.data.MicSeatInfo
import com.lanlatix.alrivio.room.data.MicSeatStatus
import com.lanlatix.alrivio.room.data.MicSeatsInfo
import com.lanlatix.alrivio.room.data.RoomMicIndexUnSupportError
import com.lanlatix.alrivio.room.data.RoomMicMode
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.data.SeatInviteNotifyType
import com.lanlatix.alrivio.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.stat.RoomDurationReporter
import coupledata.IntimacyNotify
import room.model.FlowStateInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import app.socket.Response as ApiResponse
import roomapi.RoomSocketService as ChatRepository
import roomapi.RoomHttpApi
import app.roomcontext.RoomContext
import roomerror.ErrorConverter
import roomstate.VoiceStateListener as FamilyListener
import listener.RoomMemberListener as MemberListener
import listener.RoomSeatState
import roomproto.AgreeOnMicApplyReq
import app.zalvovo.dto.GetMicSeatsReq
import roomproto.MemberData
import roomproto.MicKickNotify
import app.notify.MicSeatOpResult
import roomproto.MicSeatUpdate
import app.notify.MemberSpeaking
import app.notify.MicSeatInviteNotify
import roomproto.OnMicApplyReq
import app.notify.UpMicRequestQueueChangedNotify
import roomproto.RejectOnMicApplyReq
import roomproto.RoomMemberConverter
import roomproto.SeatOperateReq
import controller.MemberController
import controller.RoomMicModeService

/**
 * Acts both as the room's seat controller and as a device-state listener, so mute changes arriving
 * through setSpeakerMuted and setMicMuted reach the speaking state kept here.
 */
class WPSeatController(ctx: RoomContext) : RoomController<RoomSeatState>(ctx), RoomMicModeService<RoomSeatState>, FamilyListener {

    override fun getRoomContext(): RoomContext = ctx

    private val roomSocketService: ChatRepository by lazy(WPSeatControllerRoomSocketServiceClosure2)
    private val roomHttpService: RoomHttpApi by lazy(WPSeatControllerRoomHttpServiceClosure2)

    // 麦位数据版本号，切换房间时重置
    internal var micVersion: Long = 0L

    // 麦位信息(麦位：麦位数据)，切换房间时重置
    internal var micSeatMap: MutableMap<Int, MicSeatInfo> = HashMap()

    // 自己的麦位信息, 切换到房间时重置，初始下麦状态
    internal var selfMicSeatInfo: MicSeatInfo? = null

    // 麦位用户(用户ID：麦位数据)，切换房间时重置
    internal var micUidMap: MutableMap<Long, MicSeatInfo> = HashMap()

    // 麦位正在说话的用户信息(麦位：用户ID)，切换房间时重置
    internal val speakingUids = HashMap<Int, Long>()

    // 麦位模式, 切换房间时重置
    override var micMode: RoomMicMode = RoomMicMode.ROOM_MIC_NORMAL

    // 麦位布局, 切换房间时重置
    override var micLayout: RoomMicMode = RoomMicMode.ROOM_MIC_8_LAYOUT

    // 上麦状态, 切换房间时重置
    override var applyOnMicStatus: ApplyOnMicStatus = ApplyOnMicStatus.NotApplied

    /**
     * Null when the join controller has no room; the push filters and handleMicSeatsInfo treat
     * null as not being in the room and drop the data.
     */
    internal val currentRoomId: Long?
        get() = ctx.getSelf().getJoinController().currentRoomId

    /**
     * A seat missing from the map yields a fresh empty MicSeatInfo rather than null, so callers
     * never see null for an unknown index.
     */
    override fun getMicSeatInfo(micIndex: MicIndex) = micSeatMap[micIndex.index] ?: MicSeatInfo.createEmpty()
    /**
     * Relies on handleMicSeatsInfo having written each seat's index into its MicSeatInfo; a uid
     * that is not on a seat maps to MIC_OFF.
     */
    override fun getMicIndex(uid: Long): MicIndex {
        val micInfo = micUidMap[uid]
        return MicIndex.fromIndex(micInfo?.micIndex ?: MicIndex.MIC_OFF.index)
    }
    override fun isOnMic(uid: Long): Boolean = micUidMap[uid] != null
    /**
     * Returns a copy of the keys, so a later replacement of micUidMap does not change a set
     * already handed out.
     */
    override fun getOnMicUids() = micUidMap.keys.toSet()
    /**
     * Users who are not on a seat count as not muted; the result is true only for an on-seat entry
     * whose micStatus equals MUTE.status.
     */
    override fun isMicMute(uid: Long): Boolean {
        val info = micUidMap[uid]
        return info != null && info.micStatus == MicSeatStatus.MUTE.status
    }

    /**
     * Goes through updateApplyOnMicStatus, so nothing changes when the room's on-mic mode is Open
     * or when the status is already NotApplied.
     */
    override fun resetApplyOnMicStatus() {
        updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
    }

    /**
     * 处理麦位状态信息
     */
    override fun onMicSeatsInfoUpdate(res: MicSeatsInfo?, isReConnect: Boolean) {
        // A null snapshot, a missing room id and a room id of 0 are all dropped here.
        res ?: return
        val roomId = currentRoomId ?: return
        if (roomId == 0L) return
        // Passes reqDecorInfo=false and updateMicMode=false, so this path never fetches user or
        // decor data and leaves micMode, micLayout and the Ludo game info untouched.
        handleMicSeatsInfo(roomId, res, null, false, false)
    }

    /**
     * 麦位正在说话的用户信息
     */
    override fun onAudioVolumeIndication(speakingUids: Set<Int>) {
        super.onAudioVolumeIndication(speakingUids)
        // The chain keeps the ids that pass three filters, maps each one to a seat record, filters
        // again, and keys the result by seat index with the seat's uid as the value. If two
        // records share a seat index, associateBy keeps the last one. The resulting map replaces
        // speakingUids through handleMicSeatSpeaking.
        launch {
            handleMicSeatSpeaking(speakingUids.asSequence()
                .filter(WPSeatControllerOnUsersSpeakingClosure1x1(this@WPSeatController))
                .filter(WPSeatControllerOnUsersSpeakingClosure1x2(this@WPSeatController))
                .filter(WPSeatControllerOnUsersSpeakingClosure1x3(this@WPSeatController))
                .map(WPSeatControllerOnUsersSpeakingClosure1x4(this@WPSeatController))
                .filter(WPSeatControllerOnUsersSpeakingClosure1x5)
                .associateBy({ it.micIndex }, { it.micUid }))
        }
    }

    internal val memberController: MemberController<MemberListener> by lazy(WPSeatControllerMemberControllerClosure2)

    /**
     * 根据自己的麦位设置身份
     */
    override fun onChannelJoin(flowStateInfo: FlowStateInfo) {
        super.onChannelJoin(flowStateInfo)
        // selfMicSeatInfo may already be set by a seat snapshot that arrived before the media
        // channel was joined; the role and local audio are set here to match it, the same way
        // selfMicSeatOn and selfMicSeatOff do.
        if (selfMicSeatInfo != null) {
            ctx.getMediaSession().setClientRole(ClientRole.CLIENT_ROLE_BROADCASTER)
            ctx.getSelf().getDeviceController().enableLocalAudio(true)
        } else {
            ctx.getMediaSession().setClientRole(ClientRole.CLIENT_ROLE_AUDIENCE)
            ctx.getSelf().getDeviceController().enableLocalAudio(false)
        }
    }

    /**
     * 订阅推送
     */
    override fun onRoomEnter(flowStateInfo: FlowStateInfo) {
        super.onRoomEnter(flowStateInfo)
        // Five push handlers are registered here and the same five are unregistered in onRoomExit;
        // a handler added to one list has to be added to the other.
        App.instance.networkService.registerNotify(micPushListener)
        App.instance.networkService.registerNotify(micSeatListenNotify)
        App.instance.networkService.registerNotify(onMicNotify)
        App.instance.networkService.registerNotify(micSeatInviteNotify)
        App.instance.networkService.registerNotify(upMicRequestQueueChangedNotify)
        ctx.getSelf().getDeviceController().unregisterListener(this)
    }

    /**
     * 取消订阅
     */
    override fun onRoomExit(flowStateInfo: FlowStateInfo) {
        super.onRoomExit(flowStateInfo)
        // Runs only when the user was on a seat: listeners get a null self seat and the apply
        // status returns to NotApplied before resetState wipes the fields.
        if (selfMicSeatInfo != null) {
            notifySelfMicSeatChanged(null)
            updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
        }
        // clearMicSeatSpeaking launches a coroutine that reads speakingUids; resetState does not
        // touch that map, so the stop-speaking updates still list the seats.
        clearMicSeatSpeaking()
        resetState()
        App.instance.networkService.unregisterNotify(micPushListener)
        App.instance.networkService.unregisterNotify(micSeatListenNotify)
        App.instance.networkService.unregisterNotify(onMicNotify)
        App.instance.networkService.unregisterNotify(micSeatInviteNotify)
        App.instance.networkService.unregisterNotify(upMicRequestQueueChangedNotify)
        ctx.getSelf().getDeviceController().removeListener(this)
    }

    /**
     * updateApplyOnMicStatus skips its write when the room's on-mic mode is Open, so in that mode
     * applyOnMicStatus keeps its previous value after this reset.
     */
    private fun resetState() {
        micVersion = 0L
        micSeatMap.clear()
        selfMicSeatInfo = null
        micMode = RoomMicMode.ROOM_MIC_NORMAL
        micLayout = RoomMicMode.ROOM_MIC_8_LAYOUT
        micUidMap.clear()
        updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
    }

    // 收到麦位信息
    private val micPushListener = object : RequestCallback<MicSeatUpdate> {
        override val uri: String = "MIC_PUSH"

        override fun handle(data: MicSeatUpdate) {
            // Uses the default flags: no decor fetch, and the mode, layout and Ludo info are taken
            // from this snapshot.
            handleMicSeatsInfo(data.roomId, data.micSeatsInfo, data.users)
        }

        override fun shouldHandle(data: MicSeatUpdate) = data != null
    }

    private val onMicNotify = object : RequestCallback<IntimacyNotify> {
        override val uri: String = "INTIMACY_ONMIC_NOTIFY"

        override fun handle(data: IntimacyNotify) {
            // Only the Couple relationship type is processed; every other intimacy notify is
            // ignored.
            if (data.coupleType != CoupleType.Couple.type) return
            val controller = this@WPSeatController
            controller.launch(block = WPSeatControllerOnMicNotifyOnNotifyClosure1x1(controller, data))
        }

        override fun shouldHandle(data: IntimacyNotify) = data != null
    }

    // 收到被踢下麦
    private val micSeatListenNotify = object : RequestCallback<MicKickNotify> {
        override val uri: String = "MICUSER_KICK_NOTIFY"

        override fun shouldHandle(data: MicKickNotify): Boolean {
            // The kick is accepted only when it is for the room currently joined and names the
            // current user.
            val roomId = data?.roomId ?: return false
            val localRoomId = currentRoomId ?: return false
            if (roomId != localRoomId) return false
            return data.uid == ctx.getAppSupplier().currentUid
        }

        override fun handle(data: MicKickNotify) {
            // Every listener receives the kick payload unchanged.
            listeners.forEachItem(WPSeatControllerMicSeatListenNotifyOnNotifyClosure1x1(data))
        }
    }

    private val micSeatInviteNotify = object : RequestCallback<MicSeatInviteNotify> {
        override val uri: String = "USER_MIC_INVITED_NOTIFY"

        override fun shouldHandle(data: MicSeatInviteNotify): Boolean {
            val roomId = data?.roomId ?: return false
            val localRoomId = currentRoomId ?: return false
            if (roomId != localRoomId) return false
            // The invite is accepted when the current user is either the single invitedUid or is
            // listed in invitedUids.
            return data.invitedUid == ctx.getAppSupplier().currentUid || data.invitedUids.contains(ctx.getAppSupplier().currentUid)
        }

        override fun handle(data: MicSeatInviteNotify) {
            // An INVITE with upMicRightNow shows the confirm dialog instead of telling listeners.
            // A plain INVITE goes to listeners. A GAME_INVITE is acted on only when the room mode
            // is the Ludo room and micModeInfo has a MODE entry. Any other type is dropped.
            if (data.notifyType == SeatInviteNotifyType.INVITE.type) {
                // 收到麦位邀请
                if (data.upMicRightNow) {
                    showInviteUpMicRightNowDialog(data)
                    return
                }
                listeners.forEachItem(WPSeatControllerMicSeatInviteNotifyOnNotifyClosure1x1(data))
            } else if (data.notifyType == SeatInviteNotifyType.GAME_INVITE.type
                && RoomMicMode.findNormalModeById(data.roomMicMode) == RoomMicMode.ROOM_MIC_LUDO_ROOM) {
                data.micModeInfo?.let {
                    it[MicModeKey.MODE.key]?.let { info ->
                        onReceiveLudoInvite(data, info.ludoGameInfo)
                    }
                }
            }
        }
    }

    // 用户举手请求
    private val upMicRequestQueueChangedNotify = object : RequestCallback<UpMicRequestQueueChangedNotify> {
        override val uri: String = "URI_USER_UP_MIC_REQUEST_NOTIFY"

        override fun shouldHandle(data: UpMicRequestQueueChangedNotify): Boolean {
            val roomId = data?.roomId ?: return false
            val localRoomId = currentRoomId ?: return false
            // Unlike the kick and invite handlers, this one checks only the room, not the user, so
            // every member of the room passes it.
            return roomId == localRoomId
        }

        override fun handle(data: UpMicRequestQueueChangedNotify) {
            listeners.forEachItem(WPSeatControllerUpMicRequestQueueChangedNotifyOnNotifyClosure1x1(data))
        }
    }

    // 处理麦位信息
    private fun handleMicSeatsInfo(
        roomId: Long,
        micSeatsInfo: MicSeatsInfo,
        micUserInfo: Map<Long, MemberData>? = null,
        reqDecorInfo: Boolean = false,
        updateMicMode: Boolean = true,
    ) {
        launch {
            // 判断房间id，如果收到的房间id和当前的不一致，丢弃
            val localRoomId = currentRoomId
            // A push for a room the client has left, or one arriving after exit has cleared the
            // join, is logged and dropped.
            if (localRoomId == null || roomId != localRoomId) {
                Logger.warn("tag_room_seat", "handleMicSeatsInfo, localRoomId:$localRoomId, serverRoomId:$roomId, room id not match")
                return@launch
            }
            val version = micSeatsInfo.micVersion
            // Versions must strictly increase: with micVersion at 12, a snapshot of 12 or 11 is
            // dropped and 13 is applied. After resetState sets 0, any positive version is
            // accepted.
            if (version <= micVersion) {
                Logger.warn("tag_room_seat", "handleMicSeatsInfo, localVersion:$micVersion, serverVersion:$version, version less")
                return@launch
            }
            // 处理用户信息
            applyMicUserInfo(micUserInfo)

            // 是否需要请求麦位用户信息和装扮信息
            if (reqDecorInfo) {
                val request = micSeatsInfo.micInfo.map { it.value.micUid }.filter { it != 0L }.toSet()
                // The reqDecorInfo check here repeats the outer condition. The batch fetch runs
                // only when at least one non-zero uid sits on a seat, and both fetches
                // must finish before the seats are published.
                if (request.isNotEmpty() && reqDecorInfo) {
                    // Both fetches start together with async and are awaited one after the other,
                    // so the total wait is about the longer of the two.
                    val batchUserInfoDef = async(block = WPSeatControllerHandleMicSeatsInfoBatchUserInfoDefClosure1x1(request))
                    val batchDecorInfoDef = async(block = WPSeatControllerHandleMicSeatsInfoBatchDecorInfoDefClosure1x1(request))
                    batchUserInfoDef.await()
                    batchDecorInfoDef.await()
                }
            }

            // 设置超级麦位开关
            val hasSuperMic = micSeatsInfo.micInfo.containsKey(MicIndex.SUPER_MIC.index)
            val isMicOpen = micSeatsInfo.micInfo[MicIndex.SUPER_MIC.index]?.isMicDeluxeOpen() ?: false
            notifySuperMicSwitchChanged(hasSuperMic, isMicOpen)

            // 麦位模式
            if (updateMicMode) {
                val micModeInfo = micSeatsInfo.micModeInfo
                // A missing MODE entry falls back to ROOM_MIC_NORMAL and a missing LAYOUT entry to
                // ROOM_MIC_8_LAYOUT, so a snapshot without mode info resets both.
                val newMode =
                    micModeInfo[MicModeKey.MODE.key]?.let { RoomMicMode.findNormalModeById(it.micMode) }
                        ?: RoomMicMode.ROOM_MIC_NORMAL
                val newLayout = micSeatsInfo.micModeInfo[MicModeKey.LAYOUT.key]?.let { RoomMicMode.findLayoutModeById(it.micMode) }
                    ?: RoomMicMode.ROOM_MIC_8_LAYOUT

                // Ludo game info is refreshed on every snapshot that reaches this branch, and it
                // is cleared with null whenever the mode is not the Ludo room, even if the mode
                // itself did not change.
                if (newMode == RoomMicMode.ROOM_MIC_LUDO_ROOM) {
                    LudoManager.updateLudoGameInfo(micSeatsInfo.micModeInfo[MicModeKey.MODE.key]?.ludoGameInfo)
                } else {
                    LudoManager.updateLudoGameInfo(null)
                }

                // changeMicMode repeats this comparison; listeners hear of a mode change only when
                // the mode or the layout differs.
                if (newMode != micMode || newLayout != micLayout) {
                    changeMicMode(newMode, newLayout)
                }
            }

            // 更新麦位信息
            micVersion = version
            // 麦位 Map: 麦位：麦位数据
            val localUid = ctx.getAppSupplier().currentUid
            // The copy lets the owner seat be overwritten without touching the server map. The
            // MicSeatInfo values are still the same objects, so the micIndex writes in the loop
            // below land on them.
            val micInfoMap = micSeatsInfo.micInfo.toMutableMap()
            // 房主麦位：按房主是否在房主麦位决定
            val roomOwnerPos = MicIndex.OWNER.index
            // true puts the owner's uid on the owner seat, or an empty owner seat when
            // memberController has no owner uid. false empties the seat. null keeps the previously
            // stored owner seat entry, or an empty one if none was stored.
            micInfoMap[roomOwnerPos] = when (micSeatsInfo.roomOwnerInOwnerMic) {
                true -> memberController.ownerUid?.let { MicSeatInfo.createOwnerWithUid(it) }
                    ?: MicSeatInfo.createOwnerEmpty()
                false -> MicSeatInfo.createOwnerEmpty()
                null -> micSeatMap[roomOwnerPos] ?: MicSeatInfo.createOwnerEmpty()
            }
            // 遍历麦位信息刷新麦位用户信息
            var selfMicInfo: MicSeatInfo? = null
            val uidMap = HashMap<Long, MicSeatInfo>()
            var onMicCount = 0L
            // This loop fills micIndex from the map key, which getMicIndex later reads through
            // micUidMap, and counts occupied seats, the owner seat included.
            for ((index, info) in micInfoMap) {
                // 记录自己的麦位信息
                if (localUid == info.micUid) {
                    selfMicInfo = info
                }
                info.micIndex = index
                // 过滤空位, 统计在麦人数
                if (!info.isSeatEmpty()) {
                    onMicCount += 1L
                    // Keyed by uid: if one uid appears on two seats, whichever entry the loop
                    // visits last wins.
                    uidMap[info.micUid] = info
                }
            }

            // 更新自己的上下麦状态
            if (selfMicSeatInfo == null) {
                // The on and off handlers run only on transitions. Going from off to on runs
                // selfMicSeatOn, and going from on to off runs selfMicSeatOff. Moving from one
                // seat to another calls neither; only the field and the mute state below change.
                selfMicInfo?.let { selfMicSeatOn(it) }
            } else if (selfMicInfo == null) {
                selfMicSeatOff()
            }
            // The self seat and both maps are replaced as a group before any listener is notified,
            // so notifyMicSeatsChanged and correctMicSeatSpeaking read the new snapshot.
            selfMicSeatInfo = selfMicInfo
            micSeatMap = micInfoMap
            micUidMap = uidMap

            // 刷新麦克风的状态
            selfMicSeatInfo?.let { info ->
                // 麦位状态
                val isMute = info.micStatus == MicSeatStatus.MUTE.status
                // Applied on every snapshot while the user is seated, so a mute stored on the seat
                // is pushed to the device each time a snapshot is applied.
                ctx.getSelf().getDeviceController().requestMicMute(isMute, MicMuteReason.OWNER_SETTING)
            }
            notifyMicSeatsChanged()
            // Runs after the new seats are published and sends a not-speaking update for every
            // seat not in speakingUids, which clears indicators on seats whose occupant changed.
            correctMicSeatSpeaking()
            if (ctx.getSelf().getMemberController().isMemberBlocked(ctx.getAppSupplier().currentUid)) {
                RoomDurationReporter.micSeatChange(onMicCount)
            }
        }
    }

    /**
     * Members that RoomMemberConverter cannot convert are not passed to the member controller, but
     * their userExtra is still stored in ProfileManager.
     */
    internal fun applyMicUserInfo(micUserInfo: Map<Long, MemberData>?) {
        if (micUserInfo.isNullOrEmpty()) return
        for ((uid, data) in micUserInfo) {
            val member = RoomMemberConverter.toRoomMember(data)
            if (member != null) {
                memberController.updateMember(member)
            }
            data.userExtra?.let { ProfileManager.updateUserExtra(uid, it) }
        }
    }

    internal fun showInviteUpMicRightNowDialog(notifyPayload: MicSeatInviteNotify) {
        // This runs on the main dispatcher, and the fragment manager and dialog are used from
        // that context.
        launch(Dispatcher.main) {
            val act = AppUtil.getForegroundActivity() as? AppCompatActivity ?: return@launch
            val tag = "MicSeatInviteDialog"
            // Any earlier invite dialog with the same tag is dismissed first, so only one such
            // dialog is on screen at a time.
            val supportFragmentManager = act.supportFragmentManager
            (supportFragmentManager.findFragmentByTag(tag) as? CommonDialog)?.dismissAllowingStateLoss()
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.room_up_mic_right_now_msg))
                .setPositiveText(ResourceUtils.getString(R.string.room_up_mic_right))
                .setOnPositive(WPSeatControllerShowInviteUpMicRightNowDialogClosure1x1(act, this@WPSeatController, notifyPayload))
                .setShowTopCloseBtn(true)
                .build()
                .show(supportFragmentManager, tag)
        }
    }

    /**
     * The not-speaking updates are built from the current map and sent before it is cleared; an
     * empty map sends an empty list.
     */
    override fun clearMicSeatSpeaking() {
        launch {
            // 告诉用户麦位都不说话
            val speakingUpdates = speakingUids.map { MemberSpeaking(it.key, it.value, false) }
            listeners.forEachItem(WPSeatControllerClearMicSeatSpeakingClosure1x1(speakingUpdates))
            speakingUids.clear()
        }
    }

    override fun getFirstEmptyMicIndex(): MicIndex? {
        // Scans MIC_1 through MIC_8 in order and returns the lowest empty seat. An index absent
        // from micSeatMap is not counted as empty, so this returns null before any snapshot has
        // been applied.
        for (index in MicIndex.MIC_1.index..MicIndex.MIC_8.index) {
            if (micSeatMap[index]?.isSeatEmpty() == true) return MicIndex.fromIndex(index)
        }
        return null
    }

    // 拉取麦位信息
    override suspend fun getMicSeatsInfo(isOwnerPositioShowUserInfo: Boolean, isBatchUserInfo: Boolean): Rlt<Any> {
        // Goes to the server when a batch fetch is requested or fewer than 8 seats are cached;
        // otherwise the cached state is replayed to listeners without a request.
        if (isBatchUserInfo || micSeatMap.size < 8) {
            val roomIdRlt = ctx.getSelf().getJoinController().fetchRoomId()
            if (roomIdRlt is Rlt.Failure) return roomIdRlt
            // A Failure from fetchRoomId has already returned above, so this cast only sees the
            // Success case.
            val roomId = (roomIdRlt as Rlt.Success<Long>).data
            val res = roomSocketService.getMicSeatsInfo(GetMicSeatsReq(roomId))
            when (res) {
                is Rlt.Success -> {
                    val data = res.data.data!!
                    // isOwnerPositioShowUserInfo is passed on as reqDecorInfo. handleMicSeatsInfo
                    // launches its own coroutine, so this method returns the response before the
                    // seats are applied.
                    handleMicSeatsInfo(roomId, data.micSeatsInfo, data.micUserInfo, isOwnerPositioShowUserInfo)
                }
                is Rlt.Failure -> Unit
            }
            Logger.logRlt("tag_room_seat", "getMicSeatsInfo, roomId:$roomId", res)
            return res
        }
        // 已有麦位数据时使用本地缓存
        withContext(Dispatcher.main) {
            // The cached replay sends the mode, the super-mic flags, the seats and then the
            // speaking state, in that order, on the main dispatcher, and always reports success.
            notifyMicModeChanged(micMode, micLayout)
            // 设置超级麦位开关
            val has = micSeatMap.containsKey(MicIndex.SUPER_MIC.index)
            val enable = micSeatMap[MicIndex.SUPER_MIC.index]?.isMicDeluxeOpen()
            notifySuperMicSwitchChanged(has, enable ?: false)
            notifyMicSeatsChanged()
            recoverMicSeatSpeaking()
        }
        return Rlt.Success(Any())
    }

    /**
     * Same replay as the cached branch of getMicSeatsInfo, minus the mode notification.
     */
    override suspend fun getMicSeatsInfoFromCache() {
        withContext(Dispatcher.main) {
            // 设置超级麦位开关
            val has = micSeatMap.containsKey(MicIndex.SUPER_MIC.index)
            val enable = micSeatMap[MicIndex.SUPER_MIC.index]?.isMicDeluxeOpen()
            notifySuperMicSwitchChanged(has, enable ?: false)
            notifyMicSeatsChanged()
            recoverMicSeatSpeaking()
        }
    }

    suspend fun getMicMode(isGetOnline: Boolean): Rlt<Pair<RoomMicMode, RoomMicMode>> {
        // false returns the cached pair without a request. true fetches the seat snapshot but uses
        // only its mode info, leaving the seats and micVersion alone.
        if (!isGetOnline) {
            return Rlt.Success(Pair(micMode, micLayout))
        }
        val roomIdRlt = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdRlt is Rlt.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Rlt.Success<Long>).data
        return when (val resource = roomSocketService.getMicSeatsInfo(GetMicSeatsReq(roomId))) {
            is Rlt.Success -> {
                // A response with no data or no micModeInfo turns into CommonDataNullError.
                resource.data.data?.micSeatsInfo?.micModeInfo?.let { micModeInfo ->
                    val newMode = micModeInfo[MicModeKey.MODE.key]?.let { RoomMicMode.findNormalModeById(it.micMode) } ?: RoomMicMode.ROOM_MIC_NORMAL
                    val newLayout = micModeInfo[MicModeKey.LAYOUT.key]?.let { RoomMicMode.findLayoutModeById(it.micMode) } ?: RoomMicMode.ROOM_MIC_8_LAYOUT
                    if (newMode != micMode || newLayout != micLayout) {
                        changeMicMode(newMode, newLayout)
                    }
                    Rlt.Success(Pair(newMode, newLayout))
                } ?: Rlt.Failure(CommonDataNullError())
            }
            is Rlt.Failure -> resource
        }
    }

    override suspend fun seatOperate(op: MicOperate, micIndex: MicIndex, uid: Long): Rlt<ApiResponse<Any>> {
        val roomIdRlt = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdRlt is Rlt.Failure) return roomIdRlt
        // The room-id lookup runs first, so a missing room reports its own failure even for
        // MIC_OFF. MIC_OFF then fails with RoomMicIndexUnSupportError before any request is sent.
        if (micIndex == MicIndex.MIC_OFF) {
            return Rlt.Failure(RoomMicIndexUnSupportError())
        }
        val roomId = (roomIdRlt as Rlt.Success<Long>).data
        val response = roomSocketService.seatOperate(SeatOperateReq(roomId, op.op.toInt(), micIndex.index, uid))
        Logger.logRlt("tag_room_seat", "seatOperate, op:${op.op}, index:${micIndex.index}, uid:$uid", response)
        // Listeners receive the operation, seat, uid and response for success and failure alike.
        listeners.forEachItem(WPSeatControllerSeatOperateClosure2(MicSeatOpResult(op, micIndex, uid, response)))
        return response
    }

    override suspend fun cancelOnMicApply(): Rlt<Any> {
        val roomIdRlt = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdRlt is Rlt.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Rlt.Success<Long>).data
        // Success moves the status to NotApplied, subject to the checks in updateApplyOnMicStatus;
        // failures are converted by ErrorConverter before being returned.
        return when (val resp = roomHttpService.cancelOnMicApply(OnMicApplyReq(roomId))) {
            is Rlt.Success -> {
                updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
                Rlt.Success(true)
            }
            is Rlt.Failure -> Rlt.Failure(ErrorConverter.convert(resp.error))
        }
    }

    override suspend fun applyOnMic(): Rlt<Any> {
        val roomIdRlt = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdRlt is Rlt.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Rlt.Success<Long>).data
        // Success records Applied, which showCancelOnMicApplyDialog later checks; in Open on-mic
        // mode the status does not change.
        return when (val resp = roomHttpService.applyOnMic(OnMicApplyReq(roomId))) {
            is Rlt.Success -> {
                updateApplyOnMicStatus(ApplyOnMicStatus.Applied)
                Rlt.Success(true)
            }
            is Rlt.Failure -> Rlt.Failure(ErrorConverter.convert(resp.error))
        }
    }

    internal fun inviteUpMicRightNow(micIndex: Int) {
        launch {
            // Accepts the invite for the current user's own uid. The result is not read here, but
            // seatOperate still passes it to listeners.
            seatOperate(MicOperate.MIC_ACCEPT_INVITE, MicIndex.fromIndex(micIndex), ProfileManager.getMyUid())
        }
    }

    internal fun joinLudoGameMatching(micIndex: Int) {
        launch(block = WPSeatControllerJoinLudoGameMatchingClosure(micIndex))
    }

    internal fun isSelf(uid: Int): Boolean = ctx.getAppSupplier().currentUid.toInt() == uid

    override suspend fun rejectOnMicApply(uid: Long): Rlt<Any> {
        val roomIdRlt = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdRlt is Rlt.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Rlt.Success<Long>).data
        return when (val resp = roomHttpService.rejectOnMicApply(RejectOnMicApplyReq(roomId, uid))) {
            is Rlt.Success -> Rlt.Success(true)
            is Rlt.Failure -> Rlt.Failure(ErrorConverter.convert(resp.error))
        }
    }

    override suspend fun agreeOnMicApply(micUid: Long): Rlt<Any> {
        val roomIdRlt = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdRlt is Rlt.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Rlt.Success<Long>).data
        // The request carries MIC_INVITE as the operation and the applicant's uid as the target.
        return when (val resp = roomHttpService.agreeOnMicApply(AgreeOnMicApplyReq(roomId, MicOperate.MIC_INVITE.op.toInt(), 0, micUid))) {
            is Rlt.Success -> Rlt.Success(true)
            is Rlt.Failure -> Rlt.Failure(ErrorConverter.convert(resp.error))
        }
    }

    /**
     * 更新上麦申请状态, 自由上麦模式下不处理
     */
    internal fun updateApplyOnMicStatus(newStatus: ApplyOnMicStatus)
    {
        // Returns early when nothing changes, so listeners hear each status only once. In
        // RoomOnMicMode.Open, neither the field nor the listeners are updated.
        if(applyOnMicStatus == newStatus) return
        val onMicModeNow = ctx.getSelf().getAttrController().getRoomOnMicMode()
        if(onMicModeNow == RoomOnMicMode.Open) return
        applyOnMicStatus = newStatus
        listeners.forEachItem(WPSeatControllerUpdateApplyOnMicStatusClosure(newStatus))
    }

    internal fun notifyMicModeChanged(micMode: RoomMicMode, micLayout: RoomMicMode) {
        listeners.forEachItem(WPSeatControllerNotifyMicModeChangedClosure(micMode, micLayout))
    }

    internal suspend fun notifyMicSeatsChanged() {
        withContext(Dispatcher.main) {
            // toMap gives listeners a snapshot that later replacements of micSeatMap do not alter.
            val micSeats = micSeatMap.toMap()
            listeners.forEachItem(WPSeatControllerNotifyMicSeatsChangedClosure2x1(micSeats))
        }
    }

    private fun notifySelfMicSeatChanged(micSeatInfo: MicSeatInfo?) {
        listeners.forEachItem(WPSeatControllerNotifySelfMicSeatChangedClosure(micSeatInfo))
    }

    internal fun notifySuperMicSwitchChanged(existed: Boolean, nowOn: Boolean) {
        listeners.forEachItem(WPSeatControllerNotifySuperMicSwitchChangedClosure(existed, nowOn))
    }

    /**
     * Used by both handleMicSeatsInfo and getMicMode; it writes the fields and notifies listeners
     * only on a real change.
     */
    fun changeMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        if (mode != micMode || layout != micLayout) {
            micMode = mode
            micLayout = layout
            notifyMicModeChanged(mode, layout)
        }
    }

    /**
     * Switches to broadcaster, enables local audio, then tells listeners and sets the apply status
     * to OnMic.
     */
    internal fun selfMicSeatOn(micSeatInfo: MicSeatInfo) {
        Logger.info("tag_room_seat", "selfMicSeatOn, roomId:${currentRoomId}, selfMicSeatInfo:${micSeatInfo}")
        ctx.getMediaSession().setClientRole(ClientRole.CLIENT_ROLE_BROADCASTER) // 切换身份
        ctx.getSelf().getDeviceController().enableLocalAudio(true) // 开启音频
        notifySelfMicSeatChanged(micSeatInfo)
        updateApplyOnMicStatus(ApplyOnMicStatus.OnMic)
    }

    /**
     * Besides the audience role and disabled local audio, the mic is muted with reason
     * USER_MIC_OFF, and the apply status returns to NotApplied.
     */
    internal fun selfMicSeatOff() {
        Logger.info("tag_room_seat", "selfMicSeatOff, roomId:${currentRoomId}")
        ctx.getMediaSession().setClientRole(ClientRole.CLIENT_ROLE_AUDIENCE) // 切换身份
        ctx.getSelf().getDeviceController().enableLocalAudio(false) // 关闭音频
        ctx.getSelf().getDeviceController().requestMicMute(true, MicMuteReason.USER_MIC_OFF)
        notifySelfMicSeatChanged(null)
        updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
    }

    internal fun onReceiveLudoInvite(notify: MicSeatInviteNotify, ludoGameInfo: LudoGameInfo?) {
        launch(block = WPSeatControllerOnReceiveLudoInviteClosure(notify, ludoGameInfo, this))
    }

    /**
     * Returns true only when a dialog was shown. That needs a foreground FragmentActivity, a
     * pending application (Applied), and a room in Invite on-mic mode; on false the caller goes
     * ahead at once. Confirming runs the follow-up on the background dispatcher.
     */
    override fun showCancelOnMicApplyDialog(enterRoomInfo: EnterRoomInfo, onConfirm: () -> Unit): Boolean {
        val activity = AppUtil.getForegroundActivity() as? FragmentActivity
        val supportFragmentManager = activity?.supportFragmentManager
        if (supportFragmentManager != null && applyOnMicStatus == ApplyOnMicStatus.Applied
            && ctx.getSelf().getAttrController().getRoomOnMicMode() == RoomOnMicMode.Invite) {
            CommonDialog.CommonDialogBuilder()
                .setMessage(ResourceUtils.getString(R.string.room_has_apply_on_mic_exit_room_tip))
                .setOnPositive {
                    launch(Dispatcher.background, block = WPSeatControllerShowCancelOnMicApplyDialogClosure1x1(this, onConfirm, enterRoomInfo))
                }
                .setDismissAfterClick(true)
                .build()
                .show(supportFragmentManager)
            return true
        }
        return false
    }

    override suspend fun getOnMicApplicationList(): Rlt<List<UserInfo>> {
        val roomIdRlt = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdRlt is Rlt.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Rlt.Success<Long>).data
        return when (val resp = roomHttpService.getOnMicApplicationList(roomId)) {
            is Rlt.Success -> {
                // A null list becomes CommonDataNullError; an empty list is a success with no
                // users.
                val applyList = resp.data.data
                if (applyList == null) {
                    Rlt.Failure(CommonDataNullError())
                } else {
                    Rlt.Success(applyList.map { it.userInfo })
                }
            }
            is Rlt.Failure -> Rlt.Failure(ErrorConverter.convert(resp.error))
        }
    }

    /**
     * Only muting needs work here. The user's own uid is removed and the remaining map is
     * compared, which sends a not-speaking update for the user's seat. Example: {2:self, 4:u4}
     * becomes {4:u4}, so seat 2 gets speaking=false and seat 4 gets no update.
     */
    override fun setSpeakerMuted(isMute: Boolean) {
        super<FamilyListener>.setSpeakerMuted(isMute)
        if (!isMute) return
        launch {
            // 静音时, 去掉自己的说话状态
            val uids = speakingUids.filter { it.value != ctx.getAppSupplier().currentUid }
            handleMicSeatSpeaking(uids)
        }
    }

    /**
     * Same handling as setSpeakerMuted, triggered by the microphone mute instead of the speaker.
     */
    override fun setMicMuted(isMute: Boolean) {
        super<FamilyListener>.setMicMuted(isMute)
        if (!isMute) return
        launch {
            // 麦克风静音时, 去掉自己的说话状态
            val uids = speakingUids.filter { it.value != ctx.getAppSupplier().currentUid }
            handleMicSeatSpeaking(uids)
        }
    }

    /**
     * Used by the cached replays to re-send speaking=true for every seat in speakingUids; nothing
     * is sent when the map is empty.
     */
    internal fun recoverMicSeatSpeaking() {
        launch {
            val speakingUpdates = speakingUids.map { MemberSpeaking(it.key, it.value, true) }
            if (speakingUpdates.isNotEmpty()) {
                listeners.forEachItem(WPSeatControllerRecoverMicSeatSpeakingClosure1x1(speakingUpdates))
            }
        }
    }

    internal fun correctMicSeatSpeaking() {
        // Includes empty seats, whose updates carry the seat's stored micUid.
        val nonSpeakingSeats = micSeatMap.entries.filter { !speakingUids.containsKey(it.value.micIndex) }
        val speakingUpdates = nonSpeakingSeats.map {
            MemberSpeaking(it.value.micIndex, it.value.micUid, false)
        }
        listeners.forEachItem(WPSeatControllerCorrectMicSeatSpeakingClosure(speakingUpdates))
    }

    /**
     * 对比新旧说话麦位, 通知说话状态的变化
     */
    internal fun handleMicSeatSpeaking(incomingMap: Map<Int, Long>) {
        // Compares by seat index only, so a seat that stays speaking with a different uid produces
        // no update. Example: current {1:100, 3:300} and incoming {1:100, 5:500} give seat 5 true
        // and seat 3 false, and speakingUids becomes {1:100, 5:500}.
        val updateList = ArrayList<MemberSpeaking>()

        // 策略：遍历比较 incoming 和 current
        for ((idx, incomingUid) in incomingMap) {
            // Removing the matched seats leaves in speakingUids only the ones that stopped
            // speaking, which the next loop reports as false.
            if (speakingUids.containsKey(idx)) {
                // 当前已存在
                speakingUids.remove(idx)
                continue
            }
            // 当前不存在, 新说话
            updateList.add(MemberSpeaking(idx, incomingUid, true))
        }

        // 遍历 current 中剩下的, 是停止说话的
        for ((idx, uid) in speakingUids) {
            updateList.add(MemberSpeaking(idx, uid, false))
        }

        speakingUids.clear()
        // The stored map always ends up equal to the incoming one, whatever updates were sent.
        speakingUids.putAll(incomingMap)

        // 执行更新
        if (updateList.isNotEmpty()) {
            listeners.forEachItem(WPSeatControllerHandleMicSeatSpeakingClosure3(updateList))
        }
    }
}
