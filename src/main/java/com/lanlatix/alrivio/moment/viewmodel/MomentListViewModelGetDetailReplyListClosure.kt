/*
 * Loads one page of a topic's replies and posts it to replyList. On refresh, it first reloads the
 * topic detail into topicInfo. The two requests run one after the other, and a failed detail
 * request does not stop the reply request.
 */
package com.lanlatix.alrivio.moment.viewmodel

import kotlinx.coroutines.CoroutineScope
import error.AppError as ErrorInfo
import uc.ErrorMapper
import xc.DetailReplyPageRequest
import xc.MomentDetailRequest

// 获取详情（刷新时）及回复列表
internal class MomentListViewModelGetDetailReplyListClosure(
    private val isRefresh: Boolean,
    private val viewModel: MomentListViewModel,
    private val topicId: Long,
    private val pageNo: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a refresh, only the reply page is fetched and topicInfo is left unchanged.
        if (isRefresh) {
            when (val result = viewModel.momentHttpService.getMomentDetail(MomentDetailRequest(topicId))) {
                is app.settings.Result2.Success -> viewModel.updateLiveData(viewModel.topicInfo, app.settings.Result2.Success(result.data.data?.item))
                is app.settings.Result2.Failure -> viewModel.updateLiveData(viewModel.topicInfo, app.settings.Result2.Failure(ErrorMapper.map(result.error)))
            }
        }

        // The page request pairs pageNo with topicId.
        when (val result = viewModel.momentHttpService.getDetailReplies(DetailReplyPageRequest(pageNo, topicId))) {
            is app.settings.Result2.Success -> {
                val data = result.data.data
                // A null or empty page is posted as a Failure, not an empty Success. That Failure
                // is built from the response's message and code, and a null message becomes an
                // empty string.
                if (data.isNullOrEmpty()) {
                    viewModel.updateLiveData(viewModel.replyList, app.settings.Result2.Failure(ErrorInfo(result.data.message ?: "", result.data.code)))
                } else {
                    viewModel.updateLiveData(viewModel.replyList, app.settings.Result2.Success(data))
                }
            }

            is app.settings.Result2.Failure -> {
                // Transport or server errors are mapped by ErrorMapper, unlike the empty-page case
                // above.
                viewModel.updateLiveData(viewModel.replyList, app.settings.Result2.Failure(ErrorMapper.map(result.error)))
            }
        }
    }
}
