/*
 * Keeps a per-room cache of RoomMember objects keyed by uid and answers member lookups from it,
 * falling back to ProfileManager or the room HTTP API on a miss. onRoomEnter registers two push
 * callbacks (online info and kick-out), and onRoomExit clears the cache and unregisters them. Each
 * callback runs only for the room the join controller currently reports, then hands its work to a
 * coroutine so handle returns at once. Listener notifications go through the inherited listeners
 * collection, switching to the UI dispatcher only for member count changes.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.settings.Result2 as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.StringExt
import com.lanlatix.frame.network.ProtocolNotify as RequestCallback
import com.lanlatix.frame.room.controller.impl.RoomRoleController as BaseController
import com.lanlatix.frame.room.data.MemberRoomRole
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.RoomMember
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.Logger2 as Logger
import app.socket.Response as ApiResponse
import app.roomcontext.RoomContext
import controller.MemberController as IMemberController
import roomerror.ErrorConverter
import room.model.FlowStateInfo
import roomapi.RoomHttpApi
import listener.RoomMemberListener as IMemberListener
import roomproto.CpStatusInfo
import roomproto.KickOutNotify
import roomproto.KickOutParams
import roomproto.MemberData
import room.model.OnlineInfo
import roomproto.RoomOnlineNotify
import roomproto.RoomUidRequest
import roomproto.UserIdRequest
import roommember.toRoomMember
import sf.isUserNotExist
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds on the role controller base for role handling and implements the member controller
 * contract, with callbacks typed to the room member listener.
 */
class WPMemberController(ctx: RoomContext) :
    BaseController<IMemberListener>(ctx), IMemberController<IMemberListener> {
    /**
     * Created on first use, so no HTTP service is built until a member API call needs it.
     */
    private val roomHttpService: RoomHttpApi by lazy(WPMemberControllerRoomHttpServiceClosure2)

    override fun getRoomContext(): RoomContext = ctx
    /**
     * Set back to 0 by clearRoomState on room exit.
     */
    internal var roomId = 0L
    /**
     * Backs seatCount and is reset to 0 by clearRoomState.
     */
    internal var memberCount = 0L
    /**
     * A concurrent map, so that lookups and the writes in getMemberInfo and updateMember can run
     * on different threads without extra locking. Entries stay until clearRoomState runs on room
     * exit, and nothing else evicts them.
     */
    private val memberCache = ConcurrentHashMap<Long, RoomMember>()

    /**
     * Reads only the cache and never fetches; returns null on a miss.
     */
    override fun getCachedMember(uid: Long): RoomMember? {
        return memberCache[uid]
    }

    /**
     * Only non-empty names are reformatted, so placeholders built with an empty name keep it as it
     * is.
     */
    private fun RoomMember.sanitizeName() {
        if (name.isNotEmpty()) {
            name = StringExt.formatName(name)
        }
    }
    
    /**
     * Suspends until every listener has been called on the UI dispatcher.
     */
    internal suspend fun notifyMemberCountChanged(count: Long) {
        withContext(Dispatcher.uiDispatcher()) {
            listeners.forEachItem(WPMemberControllerNotifyMemberCountChangedClosure2x1(count))
        }
    }

    /**
     * 推送房间在线人员信息
     */
    private val roomOnlineListener = object : RequestCallback<RoomOnlineNotify> {
        override val uri: String = "ROOM_ONLINE_NOTIFY"

        // 只处理当前房间的通知
        override fun shouldHandle(data: RoomOnlineNotify): Boolean {
            // A notification whose roomId differs from the joined room's currentRoomId is dropped
            // before handle runs.
            return data != null && ctx.getSelf().getJoinController().currentRoomId == data.roomId
        }

        override fun handle(data: RoomOnlineNotify) {
            // The push's memberData goes in as selfOnlineInfo, and roomShutdownInfo stays null,
            // whereas onRoomEnter passes the flow token in that position.
            handleMemberOnlineInfo(data.onlineInfo, data.memberData)
            // Room config is forwarded to the attribute controller only when the push carries
            // statusInfo.
            data.statusInfo?.let {
                ctx.getSelf().getAttrController().onRoomConfigUpdated(it.configType, it.configValue)
            }
        }
    }
    
    /**
     * 踢人广播
     */
    private val kickOutRoomNotify = object : RequestCallback<KickOutNotify> {
        override val uri: String = "USER_KICK_NOTIFY"

        override fun shouldHandle(data: KickOutNotify): Boolean {
            return data != null && ctx.getSelf().getJoinController().currentRoomId == data.roomId
        }

        override fun handle(data: KickOutNotify) {
            // The work runs in a launched coroutine, so handle returns right away.
            launch(block = WPMemberControllerKickOutRoomNotifyOnNotifyClosure1x1(this@WPMemberController, data))
        }
    }

    /**
     * 处理成员在线信息
     */
    private fun handleMemberOnlineInfo(
        info: OnlineInfo,
        selfOnlineInfo: MemberData? = null,
        roomShutdownInfo: String? = null
    ) {
        launch(block = WPMemberControllerHandleMemberOnlineInfoClosure(info, this, selfOnlineInfo, roomShutdownInfo))
    }

    /**
     * Only delegates to the base class; the member cache is cleared on room exit, not here.
     */
    override fun onRelease() {
        super.onRelease()
    }

    override fun onRoomEnter(flowStateInfo: FlowStateInfo) {
        super.onRoomEnter(flowStateInfo)
        // Registered before the onlineInfo check, so both callbacks are active even when the enter
        // flow carries no online info.
        App.instance.networkService.registerNotify(kickOutRoomNotify)
        App.instance.networkService.registerNotify(roomOnlineListener)

        val onlineInfo = flowStateInfo.onlineInfo ?: return

        // 处理房间在线信息
        handleMemberOnlineInfo(onlineInfo, null, flowStateInfo.token)
    }

    override fun onRoomExit(flowStateInfo: FlowStateInfo) {
        super.onRoomExit(flowStateInfo)
        // The cache is cleared before the callbacks are unregistered.
        clearRoomState()
        App.instance.networkService.unregisterNotify(kickOutRoomNotify)
        App.instance.networkService.unregisterNotify(roomOnlineListener)
    }

    private fun clearRoomState() {
        // 清空房间id和人数
        roomId = 0L
        memberCount = 0L
        memberCache.clear()
    }

    /**
     * Reads memberCount, which is 0 after a room exit.
     */
    override val seatCount: Long
        get() = memberCount

    /**
     * Makes at most 3 attempts, with no delay between them. For example, after a first failure
     * retryCount becomes 1 and a second attempt runs; after a third failure retryCount becomes 3
     * and the loop stops. A Success ends the loop at once. If the first failure was
     * user-not-exist, the placeholder it cached makes the second attempt succeed.
     */
    override suspend fun getMemberInfoWithRetry(uid: Long, scene: GetProfileScene): Rlt<RoomMember> {
        // 失败时最多请求3次
        var retryCount = 0
        var result: Rlt<RoomMember>
        do {
            result = getMemberInfo(uid, scene)
        } while (result is Rlt.Failure && ++retryCount < 3)
        return result
    }

    override suspend fun getMemberInfo(uid: Long, scene: GetProfileScene): Rlt<RoomMember> {
        // A cache hit returns without any network call, and it can be a placeholder.
        val cached = getCachedMember(uid)
        if (cached != null) {
            return Rlt.Success(cached)
        }
        val userResult = ProfileManager.getUserInfo(uid, scene = scene)
        val result: Rlt<RoomMember> = when (userResult) {
            is Rlt.Success -> {
                val member = userResult.data.toRoomMember()
                // Later lookups for this uid are served from the cache until room exit.
                memberCache[uid] = member
                Rlt.Success(member)
            }
            is Rlt.Failure -> {
                // 找不到用户，插入一个空数据
                if (isUserNotExist(userResult.error.serverCode)) {
                    // On this call the failure is still returned, but later calls get a Success
                    // holding this empty-named placeholder.
                    memberCache[uid] = UserInfo.createDefault(uid, "").toRoomMember()
                }
                userResult
            }
        }

        // Logs both successes and failures under the same tag.
        Logger.logResult("tag_room_member", "getMemberInfo, uid:$uid", result)
        return result
    }

    /**
     * Cached uids are answered locally and only the misses are fetched in one batch. The fetched
     * users are returned but not written to memberCache. An empty uidSet yields an empty Success
     * without a request.
     */
    override suspend fun getMembersInfo(uidSet: Set<Long>): Rlt<Map<Long, RoomMember>> {
        val resultMap = HashMap<Long, RoomMember>()
        val needFetchUidSet = HashSet<Long>()
        uidSet.forEach { uid ->
            val cached = getCachedMember(uid)
            if (cached == null) {
                needFetchUidSet.add(uid)
            } else {
                resultMap[uid] = cached
            }
        }
        if (needFetchUidSet.isEmpty()) {
            return Rlt.Success(resultMap)
        }
        return when (val usersResult = ProfileManager.getUsersInfo(needFetchUidSet)) {
            is Rlt.Success -> {
                // A uid that the response leaves out is simply absent from the returned map.
                usersResult.data.forEach { (uid, user) ->
                    resultMap[uid] = user.toRoomMember()
                }
                Rlt.Success(resultMap)
            }
            is Rlt.Failure -> {
                Logger.logResult("tag_room_member", "getMembersInfo, uidSet:$uidSet", usersResult)
                usersResult
            }
        }
    }

    override suspend fun getMembers(): Rlt<List<RoomMember>> {
        // Asks the join controller for the room id instead of using the roomId field.
        val roomIdResult = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdResult is Rlt.Failure) {
            return roomIdResult
        }
        // The cast holds because a Failure has already returned above.
        val roomId = (roomIdResult as Rlt.Success<Long>).data
        val result: Rlt<List<RoomMember>> = when (val roomMembersResult = roomHttpService.roomMembers(roomId)) {
            is Rlt.Success -> {
                val body = roomMembersResult.data
                // Uids without a cache entry become bare RoomMember.createDefault placeholders, so the
                // list keeps the server's order and length even for members not yet loaded.
                val members = body.data!!.uids.map { uid ->
                    getCachedMember(uid) ?: RoomMember.createDefault(uid)
                }.toMutableList()
                Rlt.Success(members)
            }
            is Rlt.Failure -> roomMembersResult
        }

        Logger.logResult("tag_room_member", "getMembers, roomId:$roomId", result)
        return result
    }

    /**
     * Works like getMembers but against the rank board endpoint, with the same placeholder
     * handling for uncached uids.
     */
    override suspend fun getRankBoardMembers(): Rlt<List<RoomMember>> {
        val roomIdResult = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdResult is Rlt.Failure) {
            return roomIdResult
        }
        val roomId = (roomIdResult as Rlt.Success<Long>).data
        val result: Rlt<List<RoomMember>> = when (val rankBoardMembersResult = roomHttpService.rankBoardMembers(roomId)) {
            is Rlt.Success -> {
                val body = rankBoardMembersResult.data
                val members = body.data!!.uids.map { uid ->
                    getCachedMember(uid) ?: RoomMember.createDefault(uid)
                }.toMutableList()
                Rlt.Success(members)
            }
            is Rlt.Failure -> rankBoardMembersResult
        }

        Logger.logResult("tag_room_member", "getRankBoardMembers, roomId:$roomId", result)
        return result
    }

    /**
     * Returns the raw API result, with no cache update or logging.
     */
    override suspend fun fetchMember(uid: Long): Rlt<Any> {
        return roomHttpService.fetchMember(RoomUidRequest(uid))
    }

    /**
     * Returns the raw API result, with no cache update or logging.
     */
    override suspend fun fetchUser(uid: Long): Rlt<Any> {
        return roomHttpService.fetchUser(UserIdRequest(uid))
    }

    /**
     * Mutates the passed member's name and then replaces any cached entry for that uid.
     */
    override fun updateMember(member: RoomMember) {
        member.sanitizeName()
        memberCache[member.uid] = member
    }

    override suspend fun kickOutRoom(kickOutUid: Long): Rlt<ApiResponse<Any>> {
        val roomIdResult = ctx.getSelf().getJoinController().fetchRoomId()
        if (roomIdResult is Rlt.Failure) {
            return roomIdResult
        }
        val roomId = (roomIdResult as Rlt.Success<Long>).data
        val kickOutResult = roomHttpService.kickOutRoom(KickOutParams(roomId, kickOutUid))
        // Logs the raw API result before the error conversion below.
        Logger.logResult("tag_room_member", "kickOutRoom, roomId:$roomId, uid:$kickOutUid", kickOutResult)
        return when (kickOutResult) {
            is Rlt.Success -> kickOutResult
            is Rlt.Failure -> Rlt.Failure(ErrorConverter.convert(kickOutResult.error))
        }
    }

    override suspend fun getCanInviteCp(uid: Long): Rlt<CpStatusInfo> {
        return when (val canInviteCpResult = roomHttpService.canInviteCp(uid)) {
            is Rlt.Success -> Rlt.Success(canInviteCpResult.data.data!!)
            is Rlt.Failure -> canInviteCpResult
        }
    }

    override fun changeMemberRole(before: MemberRoomRole, after: MemberRoomRole) {
        // Notifies listeners on the calling thread, unlike notifyMemberCountChanged, which
        // switches to the UI dispatcher.
        listeners.forEachItem(WPMemberControllerNotifySelfRoleChangedClosure(before, after))
    }
}
