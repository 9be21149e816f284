/*
 * Shows the result of an anchor message reply as a toast, run as a suspend closure that ignores
 * its coroutine scope.
 */
package com.lanlatix.alrivio.anchor.manager

import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import app.socket.Response as ApiResponse
import toast.ToastUtil

internal class AnchorManagerReplyAnchorMessageAndToastResultClosure1x1(
    private val replyRlt: Resource<ApiResponse<Any?>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.showResult(replyRlt)
    }
}
