/*
 * Changes a topic's status and visibility through the view model's HTTP service. It posts the
 * outcome to commentResult, the same LiveData the admin operation uses.
 */
package com.lanlatix.alrivio.moment.viewmodel

import kotlinx.coroutines.CoroutineScope
import uc.ErrorMapper
import momentdata.MomentOperationResult
import xc.UpdateUserMomentRequest

// 更新帖子状态与可见范围
internal class MomentListViewModelUpdateUserMomentClosure(
    private val topicId: Long,
    private val status: Int,
    private val see: Int,
    private val viewModel: MomentListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The request holds the topicId, status and see values as given, with no checks here.
        val payload = UpdateUserMomentRequest(topicId, status, see)
        when (val result = viewModel.momentHttpService.updateUserMoment(payload)) {
            is app.settings.Result2.Success -> {
                // The success value carries only the topicId. The qualified this is needed because
                // MomentOperationResult has its own topicId inside apply.
                val success = MomentOperationResult().apply {
                    this.topicId = this@MomentListViewModelUpdateUserMomentClosure.topicId
                }
                viewModel.updateLiveData(viewModel.commentResult, app.settings.Result2.Success(success))
            }

            is app.settings.Result2.Failure -> {
                // Errors are mapped by ErrorMapper and posted as a Failure to commentResult.
                viewModel.updateLiveData(viewModel.commentResult, app.settings.Result2.Failure(ErrorMapper.map(result.error)))
            }
        }
    }
}
