/*
 * Sends a new comment or reply on a topic through the view model's HTTP service and posts the
 * outcome to the view model's LiveData. Each call makes one request, and the scope argument is not
 * used.
 */
package com.lanlatix.alrivio.moment.viewmodel

import kotlinx.coroutines.CoroutineScope
import uc.ErrorMapper
import xc.AddCommentRequest
import momentdata.CommentContent
import xc.replyIdOf

// 添加评论或回复（成功 -> 写入 detailReplyList）
internal class MomentListViewModelAddCommentClosure(
    private val content: String,
    private val topicId: Long,
    private val replyId: Long?,
    private val replyUid: Long,
    private val viewModel: MomentListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The comment body carries only the text, with null as its second value. The nullable
        // replyId goes through replyIdOf before it enters the request.
        val payload = AddCommentRequest(CommentContent(content, null), topicId, replyIdOf(replyId), replyUid)
        // On success with a null item, nothing is posted, so detailReplyList keeps its previous
        // value.
        when (val result = viewModel.momentHttpService.addComment(payload)) {
            is app.settings.Result2.Success -> result.data.data?.let { item ->
                viewModel.updateLiveData(viewModel.detailReplyList, app.settings.Result2.Success(item))
            }

            is app.settings.Result2.Failure -> {
                // An operation-limit error posts its serverCode to unreadCount. Every other error
                // is mapped and posted to detailReplyList as a Failure.
                when (val error = result.error) {
                    is com.lanlatix.alrivio.error.CommonOperationLimitError ->
                        viewModel.updateLiveData(viewModel.unreadCount, error.serverCode)

                    else ->
                        viewModel.updateLiveData(viewModel.detailReplyList, app.settings.Result2.Failure(ErrorMapper.map(error)))
                }
            }
        }
    }
}
