package com.lanlatix.alrivio.couple.manager

import kotlinx.coroutines.CoroutineScope
import app.socket.Response as ApiResponse
import app.settings.Result2 as Resource
import toast.ToastUtil

/**
 * Failure path for hanging intimacy: shows the error, then closes the tracked dialog.
 */
internal class CoupleManagerOnHangingIntimacyClickClosure1x1(
    private val hangingRlt: Resource<ApiResponse<Any>>,
    private val manager: CoupleManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ToastUtil.showError(hangingRlt)
        // Dismisses the dialog and then clears the reference, so a later call finds null and skips
        // dismiss.
        manager.callGetDialogFragment()?.dismiss()
        manager.callSetDialogFragment(null)
    }
}
