/*
 * Exposes the moment feed, message, like and comment requests as observable LiveData streams. Each
 * public method launches a coroutine on scope() and calls the lazily created momentHttpService. It
 * then posts into one of the LiveData fields through updateLiveData: Success with the unwrapped
 * payload, or Failure with an error mapped by ErrorMapper. The follow list, main list and personal
 * list all write to momentPage, so whichever response arrives last is what observers see. Several
 * methods pass a closure object as the coroutine block instead of an inline lambda.
 */
package com.lanlatix.alrivio.moment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.dot.NormalDot
import com.lanlatix.frame.dot.NumDot
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.moment.dot.momentFollowDot
import com.lanlatix.alrivio.module.moment.dot.momentMsgDot
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.launch
import error.AppError as ErrorInfo
import app.settings.Result2 as Resource
import uc.ErrorMapper
import momentdata.CommentInfo
import momentdata.MomentDetailItem
import momentdata.MomentLikeUpdate as MomentItem
import momentdata.MomentOperationResult
import momentdata.MomentReply
import momentdata.MomentUserItem
import momentdata.MsgList
import momentdata.OptionalLong
import momentdata.ProtectUserRequest
import xc.DeleteReplyRequest
import xc.MomentHttpService
import xc.MomentListRequest
import xc.MsgListRequest
import xc.PersonalMomentRequest
import xc.SelectContract
import xc.TopicLikeRequest

class MomentListViewModel : BaseViewModel() {
    /**
     * Declared as read-only LiveData but created as MutableLiveData, so screens can only observe
     * while this class writes through updateLiveData. Shared by getMomentFollowList, getMomentList
     * and getPersonalMoment.
     */
    val momentPage: LiveData<Resource<ProtectUserRequest>> = MutableLiveData()
    val msgList: LiveData<Resource<MsgList>> = MutableLiveData()

    val likeList: LiveData<Resource<List<MomentUserItem>>> = MutableLiveData() // 点赞

    /**
     * Receives like and unlike results from updateLike, tagged with the list position of the
     * changed row.
     */
    val momentDetail: LiveData<Resource<MomentItem>> = MutableLiveData()

    val commentResult: LiveData<Resource<MomentOperationResult>> = MutableLiveData()
    val detailReplyList: LiveData<Resource<CommentInfo>> = MutableLiveData()
    val operationResult: LiveData<Resource<DeleteReplyRequest>> = MutableLiveData()
    val topicInfo: LiveData<Resource<MomentDetailItem?>> = MutableLiveData()
    val replyList: LiveData<Resource<List<MomentReply>>> = MutableLiveData()

    /**
     * Created on first access by the closure object, then reused by every request from this view
     * model.
     */
    internal val momentHttpService: MomentHttpService by lazy(MomentListViewModelMomentHttpServiceClosure2)

    val personInfo: LiveData<Resource<UserInfo>> = MutableLiveData()

    val unreadCount: LiveData<Int> = MutableLiveData()

    /**
     * 给动态点赞/取消点赞
     */
    fun updateLike(topicIndex: Int, topicId: Long, isLike: Boolean) {
        // No Failure is posted when the call succeeds with a null payload, so observers of
        // momentDetail receive nothing in that case.
        scope().launch {
            val result = momentHttpService.likeTopic(TopicLikeRequest(topicId, isLike))
            if (result is Resource.Success) {
                val data = result.data.data
                // Position and like state are written onto the returned object so the list can
                // locate the row. For example, topicIndex 3 with isLike true marks row 3 as liked,
                // using the requested state rather than a value read from the server.
                data?.position = topicIndex
                data?.isLike = isLike
                if (data != null) {
                    updateLiveData(momentDetail, Resource.Success(data))
                }
            } else if (result is Resource.Failure) {
                updateLiveData(momentDetail, Resource.Failure(ErrorMapper.map(result.error)))
            }
        }
    }

    /**
     * 更新用户动态
     */
    fun updateUserMoment(momentId: Long, index: Int, status: Int) {
        scope().launch(block = MomentListViewModelUpdateUserMomentClosure(momentId, index, status, this))
    }

    /**
     * 添加评论
     */
    fun addComment(momentId: Long, touId: Long, content: String, commentLongId: Long?) {
        // The closure takes the arguments in a different order than this method's parameters
        // (content first, this last), so keep both in step when changing either.
        scope().launch(
            block = MomentListViewModelAddCommentClosure(content, momentId, commentLongId, touId, this)
        )
    }

    /**
     * 动态的管理员操作
     */
    fun adminOperateMoment(
        status: Int,
        touId: Long,
        momentId: Long,
        commentId: Int,
        commentLongId: Long,
        topicInfo: MomentDetailItem,
        momentReply: MomentReply? = null
    ) {
        // Also forwards the current topic and the optional reply, which defaults to null when a
        // moment rather than a reply is being operated on.
        scope().launch(
            block = MomentListViewModelAdminOperateMomentClosure(
                topicInfo,
                momentReply,
                touId,
                momentId,
                status,
                commentId,
                commentLongId,
                this
            )
        )
    }

    /**
     * 删除评论
     */
    fun deleteMomentReply(momentId: Long, commentIds: Long) {
        scope().launch(block = MomentListViewModelDeleteMomentReplyClosure(momentId, commentIds, this))
    }

    /**
     * 获取动态评论列表
     */
    fun getDetailReplyList(momentId: Long, limit: Int, isMore: Boolean) {
        scope().launch(block = MomentListViewModelGetDetailReplyListClosure(isMore, this, momentId, limit))
    }

    /**
     * 动态的点赞用户列表
     */
    fun getLikeList(
        page: Int, topicId: Long
    ) {
        scope().launch {
            val result = momentHttpService.getLikeList(
                SelectContract(page, topicId)
            )
            if (result is Resource.Success) {
                val bean = result.data.data
                // A successful response with no payload is turned into a Failure with a default
                // ErrorInfo, unlike getMomentList, which drops it silently.
                if (bean == null) {
                    updateLiveData(likeList, Resource.Failure(ErrorInfo()))
                } else {
                    updateLiveData(likeList, Resource.Success(bean))
                }
            } else if (result is Resource.Failure) {
                updateLiveData(likeList, Resource.Failure(ErrorMapper.map(result.error)))
            }
        }
    }

    /**
     * 关注的人的动态列表
     */
    fun getMomentFollowList(isRefresh: Boolean, score: Long) {
        scope().launch {
            // hasMore is the inverse of isRefresh: a refresh sends hasMore false to request the
            // first page, and loading more sends true, with score as the timestamp cursor.
            val result = momentHttpService.getMomentFollowList(
                MomentListRequest(
                    hasMore = !isRefresh,
                    timestamp = score
                )
            )
            if (result is Resource.Success) {
                val bean = result.data.data
                if (bean == null) {
                    updateLiveData(momentPage, Resource.Failure(CommonDataNullError()))
                } else {
                    updateLiveData(momentPage, Resource.Success(bean))
                    // The follow red dot is hidden only after a successful refresh; loading
                    // further pages leaves it as it is.
                    if (isRefresh) {
                        momentFollowDot.show(NormalDot(false))
                    }
                }
            } else if (result is Resource.Failure) {
                updateLiveData(momentPage, Resource.Failure(ErrorMapper.map(result.error)))
            }
        }
    }

    /**
     * 动态列表
     */
    fun getMomentList(
        isRefresh: Boolean,
        score: Long,
        offset: Long
    ) {
        scope().launch {
            val result = momentHttpService.getMomentList(
                MomentListRequest(
                    hasMore = !isRefresh,
                    timestamp = OptionalLong.of(score),
                    momentId = offset
                )
            )
            if (result is Resource.Success) {
                val bean = result.data.data
                // A null payload posts nothing at all, so a loading state waiting on momentPage
                // gets no update.
                if (bean != null) {
                    updateLiveData(momentPage, Resource.Success(bean))
                }
            } else if (result is Resource.Failure) {
                updateLiveData(momentPage, Resource.Failure(ErrorMapper.map(result.error)))
            }
        }
    }

    /**
     * 消息列表
     */
    fun getMsgList(after: Boolean, state: Int, score: Long) {
        scope().launch {
            // Page size is fixed at 50, and score is wrapped in OptionalLong as the paging cursor.
            val result = momentHttpService.getMsgList(MsgListRequest(after, OptionalLong.of(score), 50))
            if (result is Resource.Success) {
                val page = result.data.data
                if (page != null) {
                    // Copies only list and hasMore into a new MsgList before posting.
                    val msgLists = MsgList().apply {
                        list = page.list
                        hasMore = page.hasMore
                    }
                    updateLiveData(msgList, Resource.Success(msgLists))
                    // When after is false, meaning the first page rather than a continuation, the
                    // message count badge is reset to 0.
                    if (!after) {
                        momentMsgDot.show(NumDot(0))
                    }
                }
            } else if (result is Resource.Failure) {
                updateLiveData(msgList, Resource.Failure(ErrorMapper.map(result.error)))
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun getPersonInfo(uid: Long) {
        scope().launch(block = MomentListViewModelGetPersonInfoClosure(uid, this))
    }

    /**
     * 获取个人动态列表
     */
    fun getPersonalMoment(isRefresh: Boolean, score: Long, offset: Int, targetUid: Long) {
        scope().launch {
            // The Int offset is sent as momentId, together with the target user's uid.
            val result = momentHttpService.getPersonalMoment(
                PersonalMomentRequest(
                    hasMore = !isRefresh,
                    timestamp = OptionalLong.of(score),
                    momentId = offset,
                    uid = targetUid
                )
            )
            if (result is Resource.Success) {
                val bean = result.data.data
                // For example, a response with code 1001 and no data posts a Failure carrying the
                // text "1001".
                if (bean == null) {
                    // report the response code as the error
                    updateLiveData(
                        momentPage,
                        Resource.Failure(ErrorInfo(result.data.code.toString()))
                    )
                } else
                    updateLiveData(momentPage, Resource.Success(bean))
            } else if (result is Resource.Failure) {
                updateLiveData(momentPage, Resource.Failure(ErrorMapper.map(result.error)))
            }
        }
    }

}
