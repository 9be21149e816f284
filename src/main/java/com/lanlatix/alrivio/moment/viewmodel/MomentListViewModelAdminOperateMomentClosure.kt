/*
 * Runs an administrator operation on a reported topic or reply. It packs the reported texts into a
 * JSON context, sends one request, and posts the outcome to commentResult.
 */
package com.lanlatix.alrivio.moment.viewmodel

import com.lanlatix.frame.data.json.toJson
import kotlinx.coroutines.CoroutineScope
import uc.ErrorMapper
import xc.AdminOperateMomentRequest
import momentdata.MomentDetailItem
import momentdata.MomentOperationResult
import momentdata.MomentReply
import momentdata.ReportedContent

// 管理员操作动态或回复
internal class MomentListViewModelAdminOperateMomentClosure(
    private val topicInfo: MomentDetailItem,
    private val detailReplyInfo: MomentReply?,
    private val reportedTopicId: Long,
    private val reportedReplyId: Long,
    private val operation: Int,
    private val momentType: Int,
    private val reportUid: Long,
    private val viewModel: MomentListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The reply text comes from the topic's own reply list when an entry matches
        // reportedReplyId. Otherwise it comes from detailReplyInfo, and if that is null the reply
        // text is null.
        val targetReply = topicInfo.replyList?.find { it.replyId == reportedReplyId } ?: detailReplyInfo
        val content = ReportedContent(reportedTopicId, topicInfo.content.content?.text, reportedReplyId, targetReply?.content?.text)
        // If serialization yields null, the context becomes an empty string and the request is
        // still sent.
        val context = content.toJson() ?: ""
        // The single operation code is wrapped in a one-element list.
        val payload = AdminOperateMomentRequest(listOf(operation), reportedTopicId, reportedReplyId, momentType, reportUid, context)
        when (val result = viewModel.momentHttpService.adminOperateMoment(payload)) {
            is app.settings.Result2.Success -> {
                // The success value is built from the reported ids, not from the response body.
                val success = MomentOperationResult().apply {
                    topicId = reportedTopicId
                    replyId = reportedReplyId
                }
                viewModel.updateLiveData(viewModel.commentResult, app.settings.Result2.Success(success))
            }

            is app.settings.Result2.Failure -> {
                // Failures reach the same LiveData as successes, so observers of commentResult
                // must handle both.
                viewModel.updateLiveData(viewModel.commentResult, app.settings.Result2.Failure(ErrorMapper.map(result.error)))
            }
        }
    }
}
