/*
 * Deletes one reply through the view model's HTTP service and posts the outcome to
 * operationResult.
 */
package com.lanlatix.alrivio.moment.viewmodel

import kotlinx.coroutines.CoroutineScope
import uc.ErrorMapper
import xc.DeleteReplyRequest

// 删除回复
internal class MomentListViewModelDeleteMomentReplyClosure(
    private val replyId: Long,
    private val topicId: Long,
    private val viewModel: MomentListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val payload = DeleteReplyRequest(replyId, topicId)
        when (val result = viewModel.momentHttpService.deleteReply(payload)) {
            is app.settings.Result2.Success -> {
                // On success, the request payload itself is posted, so observers learn which
                // replyId and topicId were removed.
                viewModel.updateLiveData(viewModel.operationResult, app.settings.Result2.Success(payload))
            }

            is app.settings.Result2.Failure -> {
                // Errors are mapped with ErrorMapper before being posted as a Failure.
                viewModel.updateLiveData(viewModel.operationResult, app.settings.Result2.Failure(ErrorMapper.map(result.error)))
            }
        }
    }
}
