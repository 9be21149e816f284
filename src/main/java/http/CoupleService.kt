/*
 * Retrofit suspend endpoints for couples, each a POST under "couple/". Most take a model or
 * app.couple request object as a JSON body and return Result of ApiResponse. Write actions read
 * their payload only as Any. getIntimacyInfo passes its inputs as query parameters.
 * queryCoupleStatus skips the ApiResponse wrapper.
 */
package http

import app.couple.CpProposalImReq
import app.couple.CpUsingRingReq
import app.couple.ProposalReq
import app.couple.ReplyProposalReq
import app.couple.UpdateWeddingTimeReq
import model.CoupleLevelConfig
import app.couple.GetIntimacyInfoRes as CoupleListResult
import model.CoupleStatusRequest
import model.GuardianListItem
import model.GuardianListRequest
import model.IntimacyDissolveRequest
import model.IntimacyInviteRequest
import model.IntimacyNotifyRequest
import app.socket.Response as ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import app.settings.Result2 as Result

/**
 * Couple endpoints under `/api/couple/`: intimacy invites and answers, proposals, weddings,
 * rings, guardians and the level configs.
 */
interface CoupleService {

    /**
     * The level configs arrive as a map from string keys to CoupleLevelConfig, not as a list.
     */
    @POST("couple/getLevelConfigs")
    suspend fun getCoupleConfigs(): Result<ApiResponse<Map<String, CoupleLevelConfig>>>

    /**
     * Sends an intimacy invite, described by the request body.
     */
    @POST("couple/inviteIntimacy")
    suspend fun inviteIntimacy(@Body req: IntimacyInviteRequest): Result<ApiResponse<Any>>

    /**
     * Posts an IntimacyNotifyRequest; the payload is untyped.
     */
    @POST("couple/hangingIntimacy")
    suspend fun hangingIntimacy(@Body req: IntimacyNotifyRequest): Result<ApiResponse<Any>>

    /**
     * Dissolves an intimacy, as described by the request body.
     */
    @POST("couple/dissolveIntimacy")
    suspend fun dissolveIntimacy(@Body req: IntimacyDissolveRequest): Result<ApiResponse<Any>>

    /**
     * The intimacies of [uid] in [intimacyStatus], of type [intimacy] or of every type when null.
     */
    @POST("couple/getIntimacyInfo")
    suspend fun getIntimacyInfo(
        @Query("uid") uid: Long,
        @Query("intimacy") intimacy: Int?,
        @Query("intimacyStatus") intimacyStatus: Int
    ): Result<ApiResponse<CoupleListResult>>

    /**
     * The caller gets Result<Any>, not Result<ApiResponse<...>> like the other methods. Any
     * envelope the body has must therefore be read by hand.
     */
    @POST("couple/queryCoupleStatus")
    suspend fun queryCoupleStatus(@Body req: CoupleStatusRequest): Result<Any>

    /**
     * No body and no parameters: the server decides from the request itself.
     */
    @POST("couple/unlockFriendPosition")
    suspend fun unlockFriendPosition(): Result<ApiResponse<Any>>

    /**
     * The payload is a single GuardianListItem, not a list.
     */
    @POST("couple/getGuardianList")
    suspend fun getGuardianList(@Body req: GuardianListRequest): Result<ApiResponse<GuardianListItem>>

    /**
     * Sends a ProposalReq; the payload is untyped.
     */
    @POST("couple/inviteProposal")
    suspend fun inviteProposal(@Body req: ProposalReq): Result<ApiResponse<Any>>

    /**
     * Sends the answer to a proposal as a ReplyProposalReq.
     */
    @POST("couple/replyProposal")
    suspend fun replyProposal(@Body req: ReplyProposalReq): Result<ApiResponse<Any>>

    /**
     * Posts a CpProposalImReq; the payload is untyped.
     */
    @POST("couple/cpProposalIm")
    suspend fun cpProposalIm(@Body req: CpProposalImReq): Result<ApiResponse<Any>>

    /**
     * Changes the wedding time given in the UpdateWeddingTimeReq.
     */
    @POST("couple/updateWeddingTime")
    suspend fun updateCpWeddingTime(@Body req: UpdateWeddingTimeReq): Result<ApiResponse<Any>>

    /**
     * Changes the ring in use, as given in the CpUsingRingReq.
     */
    @POST("couple/updateUsingRing")
    suspend fun updateCpUsingRing(@Body req: CpUsingRingReq): Result<ApiResponse<Any>>
}
