/*
 * Declares the moment endpoints as Retrofit suspend functions. Each one is a POST with a JSON body
 * whose field names come from @SerializedName, and each answers a Result2 wrapping a Response. The
 * classes below the interface are those bodies. The three feed calls page with hasMore, timestamp
 * and momentId, and their answers are read as ProtectUserRequest. Likes, comments, deletions,
 * author updates, admin operations and detail reads each name their moment by topicId.
 */
package xc

import app.moment.MomentMsgCount
import app.moment.ProfileMoments
import app.settings.Result2
import app.socket.Response
import com.google.gson.annotations.SerializedName
import http.ApiMethodMarker
import momentdata.CommentContent
import momentdata.CommentInfo
import momentdata.MomentDetailItem
import momentdata.MomentLikeUpdate
import momentdata.MomentReply
import momentdata.MomentUserItem
import momentdata.MsgList
import momentdata.ProtectUserRequest
import momentdata.PublishMomentRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Moments: the feeds, a user's moments, likes, comments and the author's changes.
 */
interface MomentHttpService {

    @ApiMethodMarker
    @POST("moment/publish")
    suspend fun publishMoment(@Body req: PublishMomentRequest): Result2<Response<MomentDetailItem>>

    @ApiMethodMarker
    @POST("moment/list")
    suspend fun getMomentList(@Body req: MomentListRequest): Result2<Response<ProtectUserRequest>>

    @ApiMethodMarker
    @POST("moment/followList")
    suspend fun getMomentFollowList(@Body req: MomentListRequest): Result2<Response<ProtectUserRequest>>

    @ApiMethodMarker
    @POST("moment/personal")
    suspend fun getPersonalMoment(@Body req: PersonalMomentRequest): Result2<Response<ProtectUserRequest>>

    @ApiMethodMarker
    @POST("moment/like")
    suspend fun likeTopic(@Body req: TopicLikeRequest): Result2<Response<MomentLikeUpdate>>

    @ApiMethodMarker
    @POST("moment/likeList")
    suspend fun getLikeList(@Body req: SelectContract): Result2<Response<List<MomentUserItem>>>

    @ApiMethodMarker
    @POST("moment/comment")
    suspend fun addComment(@Body req: AddCommentRequest): Result2<Response<CommentInfo>>

    @ApiMethodMarker
    @POST("moment/deleteComment")
    suspend fun deleteReply(@Body req: DeleteReplyRequest): Result2<Response<Any>>

    @ApiMethodMarker
    @POST("moment/update")
    suspend fun updateUserMoment(@Body req: UpdateUserMomentRequest): Result2<Response<Any>>

    @ApiMethodMarker
    @POST("moment/adminOperate")
    suspend fun adminOperateMoment(@Body req: AdminOperateMomentRequest): Result2<Response<Any>>

    @ApiMethodMarker
    @POST("moment/detail")
    suspend fun getMomentDetail(@Body req: MomentDetailRequest): Result2<Response<MomentDetail>>

    @ApiMethodMarker
    @POST("moment/status")
    suspend fun getMomentStatus(@Body req: MomentStatusRequest): Result2<Response<ProfileMoments>>

    @ApiMethodMarker
    @POST("moment/replies")
    suspend fun getDetailReplies(@Body req: DetailReplyPageRequest): Result2<Response<List<MomentReply>>>

    @ApiMethodMarker
    @POST("moment/msgList")
    suspend fun getMsgList(@Body req: MsgListRequest): Result2<Response<MsgList>>

    /**
     * This call and getFollowMsgCount send no body at all, yet both are still POSTs and both
     * answer a MomentMsgCount.
     */
    @ApiMethodMarker
    @POST("moment/msgCount")
    suspend fun getMsgCount(): Result2<Response<MomentMsgCount>>

    @ApiMethodMarker
    @POST("moment/followMsgCount")
    suspend fun getFollowMsgCount(): Result2<Response<MomentMsgCount>>
}

/**
 * Body of both getMomentList and getMomentFollowList. Only hasMore has to be given; timestamp
 * defaults to null and momentId to 0.
 */
class MomentListRequest(
    @SerializedName("hasMore") val hasMore: Boolean,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("momentId") val momentId: Long = 0,
)

/**
 * Same paging fields as MomentListRequest, plus the uid whose moments are listed. Here momentId is
 * declared as an Int.
 */
class PersonalMomentRequest(
    @SerializedName("hasMore") val hasMore: Boolean,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("momentId") val momentId: Int = 0,
    @SerializedName("uid") val uid: Long,
)

class TopicLikeRequest(
    @SerializedName("topicId") val topicId: Long,
    @SerializedName("isLike") val isLike: Boolean,
)

/**
 * Pages through the users who liked topicId, selected by page number.
 */
class SelectContract(
    @SerializedName("page") val page: Int,
    @SerializedName("topicId") val topicId: Long,
)

/**
 * replyId is nullable while replyUid is required. Pass replyId through replyIdOf so a 0 is sent as
 * null: replyIdOf(0) and replyIdOf(null) both give null, while replyIdOf(42) gives 42.
 */
class AddCommentRequest(
    @SerializedName("content") val content: CommentContent,
    @SerializedName("topicId") val topicId: Long,
    @SerializedName("replyId") val replyId: Long?,
    @SerializedName("replyUid") val replyUid: Long,
)

/**
 * 0 and null both mean a comment on the moment itself.
 */
fun replyIdOf(replyId: Long?): Long? = replyId?.takeIf { it > 0 }

/**
 * Needs both ids: replyId picks the comment and topicId picks the moment it belongs to.
 */
class DeleteReplyRequest(
    @SerializedName("replyId") val replyId: Long,
    @SerializedName("topicId") val topicId: Long,
)

/**
 * status and visibleRange are sent as raw Ints, with no conversion on this side.
 */
class UpdateUserMomentRequest(
    @SerializedName("topicId") val topicId: Long,
    @SerializedName("status") val status: Int,
    @SerializedName("visibleRange") val visibleRange: Int,
)

/**
 * All the Int codes in operations are sent in one request. The target is given together by
 * topicId, replyId, type and uid, and context is free text sent along with them.
 */
class AdminOperateMomentRequest(
    @SerializedName("operations") val operations: List<Int>,
    @SerializedName("topicId") val topicId: Long,
    @SerializedName("replyId") val replyId: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("uid") val uid: Long,
    @SerializedName("context") val context: String,
)

class MomentDetailRequest(
    @SerializedName("topicId") val topicId: Long,
)

class MomentStatusRequest(
    @SerializedName("uid") val uid: Long,
)

/**
 * Carries only a limit and the topicId; it has no page number or cursor field.
 */
class DetailReplyPageRequest(
    @SerializedName("limit") val limit: Int,
    @SerializedName("topicId") val topicId: Long,
)

class MsgListRequest(
    @SerializedName("after") val after: Boolean,
    @SerializedName("score") val score: Long?,
    @SerializedName("size") val size: Int,
)

/**
 * Wraps the detail answer; item stays null when the JSON has no item.
 */
class MomentDetail(
    @SerializedName("item") val item: MomentDetailItem? = null,
)
