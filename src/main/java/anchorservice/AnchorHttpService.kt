/*
 * Declares the anchor endpoints as suspend Retrofit calls. Each is a POST to a path relative to
 * the client's base URL, except sendButtonRequest, whose whole address comes from the caller.
 * Every call returns Result, which is Result2 under an alias, wrapping a socket Response. Request
 * objects go in as the body through ReqParam, an alias of Retrofit's Body, while uid and scene
 * travel in the query string even though the method is POST.
 */
package anchorservice

import anchor.dto.AnchorInfo
import anchor.dto.AnchorOrAgentInfoRes
import anchor.dto.AnchorQuickChatReq
import anchor.dto.AnchorQuickChatUsersRes
import anchor.dto.AnchorSalaryVerifyInfo
import anchor.dto.ReplyAnchorMessageReq
import anchor.dto.ReportAnchorActionReq
import anchor.dto.UnionAssistant
import anchordata.ActiveAgencyInfo
import anchordata.AgencyManagerInfo
import anchordata.AnchorCenterGuideInfo
import anchordata.AnchorConfig
import anchordata.AnchorRequest
import anchordata.AnchorRoomInfo
import anchordata.BDCenterInfo
import anchormessage.AnchorMessage
import app.socket.Response
import http.ApiMethodMarker
import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import app.settings.Result2 as Result
import retrofit2.http.Body as ReqParam

/**
 * The anchor and agency requests: the user's anchor type and agency, the messages waiting for a reply and the
 * replies, the anchor's quick chat, and the posts a message's button names.
 */
interface AnchorHttpService {

    @ApiMethodMarker
    @POST("anchor/type")
    suspend fun getAnchorType(): Result<Response<Long>>

    @ApiMethodMarker
    @POST("anchor/unionAssistant")
    suspend fun checkIsUnionAssistant(): Result<Response<UnionAssistant>>

    @ApiMethodMarker
    @POST("anchor/isSigned")
    suspend fun isSignedAnchor(@Query("uid") uid: Long): Result<Response<Boolean>>

    @ApiMethodMarker
    @POST("anchor/salaryVerifyInfo")
    suspend fun getSalaryVerifyInfo(): Result<Response<AnchorSalaryVerifyInfo>>

    @ApiMethodMarker
    @POST("anchor/bdCenter")
    suspend fun getBDCenter(): Result<Response<BDCenterInfo>>

    @ApiMethodMarker
    @POST("anchor/agencyInfo")
    suspend fun getAgencyInfo(@Query("uid") uid: Long): Result<Response<AnchorOrAgentInfoRes>>

    @ApiMethodMarker
    @POST("anchor/messages")
    suspend fun getAnchorMessages(): Result<Response<List<AnchorMessage>>>

    @ApiMethodMarker
    @POST("anchor/info")
    suspend fun getAnchorInfo(): Result<Response<AnchorInfo>>

    @ApiMethodMarker
    @POST("anchor/agencyManagerInfo")
    suspend fun getAgencyManagerInfo(): Result<Response<AgencyManagerInfo>>

    /**
     * The data type is nullable, so a successful Response may carry no agency; the room info and
     * config calls below are typed the same way.
     */
    @ApiMethodMarker
    @POST("anchor/activeAgency")
    suspend fun getActiveAgencyInfo(): Result<Response<ActiveAgencyInfo?>>

    /**
     * The reply's data is typed Any?, so callers can only learn from the Result2 and the Response
     * whether the action was taken; the request, reply and quick chat posts are typed the same
     * way.
     */
    @ApiMethodMarker
    @POST("anchor/reportAction")
    suspend fun reportAnchorAction(@ReqParam req: ReportAnchorActionReq): Result<Response<Any?>>

    @ApiMethodMarker
    @POST("anchor/roomInfo")
    suspend fun getAnchorRoomInfo(@Query("uid") uid: Long): Result<Response<AnchorRoomInfo?>>

    @ApiMethodMarker
    @POST("anchor/config")
    suspend fun getAnchorConfig(): Result<Response<AnchorConfig?>>

    @ApiMethodMarker
    @POST("anchor/request")
    suspend fun sendAnchorRequest(@ReqParam req: AnchorRequest): Result<Response<Any?>>

    @ApiMethodMarker
    @POST("anchor/reply")
    suspend fun replyAnchorMessage(@ReqParam req: ReplyAnchorMessageReq): Result<Response<Any?>>

    @ApiMethodMarker
    @POST("anchor/quickChatUsers")
    suspend fun getQuickChatUsers(): Result<Response<AnchorQuickChatUsersRes>>

    @ApiMethodMarker
    @POST("anchor/quickChat")
    suspend fun quickChat(@ReqParam req: AnchorQuickChatReq): Result<Response<Any?>>

    @ApiMethodMarker
    @POST("anchor/centerGuide")
    suspend fun getAnchorCenterGuideInfo(@Query("scene") scene: Int): Result<Response<AnchorCenterGuideInfo>>

    @ApiMethodMarker
    @POST
    suspend fun sendButtonRequest(@Url url: String, @ReqParam body: RequestBody): Result<Response<Any?>>
}
