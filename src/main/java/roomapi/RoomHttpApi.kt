/*
 * Declares the room's HTTP calls for Retrofit. Every annotated method is a suspend POST whose
 * relative path is resolved against the client's base URL, and whose single argument is sent as
 * the body. Every answer arrives as Result2 around the common Response envelope holding the typed
 * payload. Methods with a body but no annotation are plain interface methods: they pack their
 * arguments into a request class and call their annotated twin, so the twin's path and answer type
 * apply.
 */
package roomapi

import app.settings.Result2
import app.socket.Response
import chat.content.ChatOperateReq
import chat.content.ChatOperateRes
import chat.content.PictureCheckReq
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.RoomMember
import com.lanlatix.alrivio.room.data.RoomMicModeInfo
import retrofit2.http.Body
import retrofit2.http.POST
import roomdata.AdminPermission
import roomdata.RoomUpdateRequest
import roomdata.AdminPermissionRequest
import roomdata.ClearRoomChatRequest
import roomdata.MyRoomInfoResult
import roomdata.RoomConfigsRequest
import roomdata.RoomConfigsResult
import roomdata.RoomIdRequest
import roomdata.RoomInfoListRequest
import roomdata.RoomInfoListResult
import roomdata.RoomListRequest
import roomdata.RoomListResult
import roomdata.UserRoomsRequest
import roomdata.UserRoomsResult
import roomdata.PkInitiateRequest
import roomdata.SetRoomConfigRequest
import roomdata.SuperMicConfig
import roomdata.VipMicUpdateRequest
import roomproto.AgreeOnMicApplyReq
import roomproto.ChannelTokenRequest
import roomproto.ChannelTokenResult
import roomproto.CpStatusInfo
import roomproto.HttpJoinRequest
import roomproto.JoinRoomResult
import roomproto.KickOutParams
import roomproto.OnMicApplyReq
import roomproto.RejectOnMicApplyReq
import roomproto.RoomUidListResult
import roomproto.RoomUidRequest
import roomproto.UserIdRequest
import roomproto.AdminPermissionQuery

/**
 * Room endpoints under `/api/room/`; each body is the JSON of its request class. Methods whose
 * callers pass plain values build that body themselves.
 */
interface RoomHttpApi {

    @POST("room/list")
    suspend fun fetchRoomList(@Body req: RoomListRequest): Result2<Response<RoomListResult>>

    /**
     * Packs the values into RoomListRequest by position, in the order type, pageIndex, pageSize,
     * countryCode, withRoomInfo. The first three are all Int, so reordering either list still
     * compiles but changes what is sent. Example: fetchRoomList(2, 1, 20) posts type 2, page index
     * 1, page size 20, the default country code and withRoomInfo false.
     */
    suspend fun fetchRoomList(
        type: Int,
        pageIndex: Int,
        pageSize: Int,
        countryCode: String = "",
        withRoomInfo: Boolean = false
    ): Result2<Response<RoomListResult>> =
        fetchRoomList(RoomListRequest(type, pageIndex, pageSize, countryCode, withRoomInfo))

    @POST("room/infoList")
    suspend fun fetchRoomInfoList(@Body req: RoomInfoListRequest): Result2<Response<RoomInfoListResult>>

    @POST("room/userRooms")
    suspend fun fetchUserRooms(@Body req: UserRoomsRequest): Result2<Response<UserRoomsResult>>

    /**
     * The default body is a bare Any instance, so the call takes no arguments and its body carries
     * no room or user id.
     */
    @POST("room/myRoom")
    suspend fun fetchMyRoomInfo(@Body req: Any = Any()): Result2<Response<MyRoomInfoResult>>

    @POST("room/update")
    suspend fun updateRoomInfo(@Body req: RoomUpdateRequest): Result2<Response<Any>>

    @POST("room/canInviteCp")
    suspend fun canInviteCp(@Body req: UserIdRequest): Result2<Response<CpStatusInfo>>

    /**
     * Wraps uid in UserIdRequest, the same body type fetchUser posts, and delegates to the
     * annotated canInviteCp above.
     */
    suspend fun canInviteCp(uid: Long): Result2<Response<CpStatusInfo>> = canInviteCp(UserIdRequest(uid))

    /**
     * Joins over HTTP with HttpJoinRequest, while RoomSocketService.joinRoom joins over the socket
     * with SocketJoinRequest; both answer JoinRoomResult.
     */
    @POST("room/join")
    suspend fun joinRoom(@Body req: HttpJoinRequest): Result2<Response<JoinRoomResult>>

    @POST("room/channelToken")
    suspend fun getChannelToken(@Body req: ChannelTokenRequest): Result2<Response<ChannelTokenResult>>

    /**
     * Builds ChannelTokenRequest with channelId first and rtcType second, then delegates to the
     * annotated overload.
     */
    suspend fun getChannelToken(channelId: String, rtcType: Int): Result2<Response<ChannelTokenResult>> =
        getChannelToken(ChannelTokenRequest(channelId, rtcType))

    @POST("room/members")
    suspend fun roomMembers(@Body req: RoomIdRequest): Result2<Response<RoomUidListResult>>

    /**
     * Sends RoomIdRequest(roomId). room/members and room/rankBoardMembers share both this body
     * type and the answer type RoomUidListResult, so only the path tells them apart.
     */
    suspend fun roomMembers(roomId: Long): Result2<Response<RoomUidListResult>> = roomMembers(RoomIdRequest(roomId))

    @POST("room/rankBoardMembers")
    suspend fun rankBoardMembers(@Body req: RoomIdRequest): Result2<Response<RoomUidListResult>>

    suspend fun rankBoardMembers(roomId: Long): Result2<Response<RoomUidListResult>> =
        rankBoardMembers(RoomIdRequest(roomId))

    /**
     * Answers a RoomMember, while fetchUser below posts a UserIdRequest and answers a UserInfo.
     */
    @POST("room/member")
    suspend fun fetchMember(@Body req: RoomUidRequest): Result2<Response<RoomMember>>

    @POST("room/user")
    suspend fun fetchUser(@Body req: UserIdRequest): Result2<Response<UserInfo>>

    @POST("room/kickOut")
    suspend fun kickOutRoom(@Body req: KickOutParams): Result2<Response<Any>>

    /**
     * applyOnMic and cancelOnMicApply post the same OnMicApplyReq type, so only the path separates
     * applying from withdrawing.
     */
    @POST("room/applyOnMic")
    suspend fun applyOnMic(@Body req: OnMicApplyReq): Result2<Response<Any>>

    @POST("room/cancelOnMicApply")
    suspend fun cancelOnMicApply(@Body req: OnMicApplyReq): Result2<Response<Any>>

    @POST("room/rejectOnMicApply")
    suspend fun rejectOnMicApply(@Body req: RejectOnMicApplyReq): Result2<Response<Any>>

    @POST("room/agreeOnMicApply")
    suspend fun agreeOnMicApply(@Body req: AgreeOnMicApplyReq): Result2<Response<Any>>

    /**
     * The payload is a JSON list read into UserInfoItem objects, each holding one UserInfo in its
     * userInfo property.
     */
    @POST("room/onMicApplications")
    suspend fun getOnMicApplicationList(@Body req: RoomIdRequest): Result2<Response<List<UserInfoItem>>>

    suspend fun getOnMicApplicationList(roomId: Long): Result2<Response<List<UserInfoItem>>> =
        getOnMicApplicationList(RoomIdRequest(roomId))

    @POST("room/setConfig")
    suspend fun setRoomConfig(@Body req: SetRoomConfigRequest): Result2<Response<Any>>

    @POST("room/configs")
    suspend fun fetchRoomConfigs(@Body req: RoomConfigsRequest): Result2<Response<RoomConfigsResult>>

    /**
     * Like fetchMyRoomInfo, this defaults its body to a bare Any, so the call needs no arguments.
     */
    @POST("room/superMicConfig")
    suspend fun getVipMicConfig(@Body req: Any = Any()): Result2<Response<SuperMicConfig>>

    @POST("room/setSuperMic")
    suspend fun updateVipMicConfig(@Body req: VipMicUpdateRequest): Result2<Response<Any>>

    /**
     * Sets the room's mode or its seat layout; the two share one id space, see
     * [com.lanlatix.alrivio.room.data.RoomMicMode].
     */
    @POST("room/setMicMode")
    suspend fun setRoomMicMode(@Body req: RoomMicModeInfo): Result2<Response<Any>>

    @POST("room/adminPermission")
    suspend fun getAdminPermission(@Body req: AdminPermissionQuery): Result2<Response<AdminPermission>>

    /**
     * Packs roomId, then adminUid, into AdminPermissionQuery. Both are Long, so swapped arguments
     * compile and query the wrong pair.
     */
    suspend fun getAdminPermission(roomId: Long, adminUid: Long): Result2<Response<AdminPermission>> =
        getAdminPermission(AdminPermissionQuery(roomId, adminUid))

    @POST("room/setAdminPermission")
    suspend fun adminPermissionSetting(@Body req: AdminPermissionRequest): Result2<Response<Any>>

    @POST("room/chatOperate")
    suspend fun chatOperate(@Body req: ChatOperateReq): Result2<Response<ChatOperateRes>>

    @POST("room/chatPictureCheck")
    suspend fun checkChatImage(@Body req: PictureCheckReq): Result2<Response<Any>>

    @POST("room/addAdmins")
    suspend fun addAdmins(@Body req: AdminsRequest): Result2<Response<RoomUidListResult>>

    /**
     * Removes a single uid per call with AdminRequest, while addAdmins takes a list.
     */
    @POST("room/delAdmin")
    suspend fun delAdmin(@Body req: AdminRequest): Result2<Response<Any>>

    @POST("room/clearChat")
    suspend fun clearRoomChat(@Body req: ClearRoomChatRequest): Result2<Response<Any>>

    @POST("room/pkInitiateSetting")
    suspend fun pkInitiate(@Body req: PkInitiateRequest): Result2<Response<Any>>

    /**
     * One entry of the seat application list: the user who asked for a seat.
     */
    data class UserInfoItem(val userInfo: UserInfo)

    /**
     * Making [uids] admins of room [roomId]; the answer lists the uids that became admins.
     */
    data class AdminsRequest(val roomId: Long, val uids: List<Long>)

    /**
     * Body of delAdmin: one room id and one uid, so removing several admins takes several calls.
     */
    data class AdminRequest(val roomId: Long, val uid: Long)
}
