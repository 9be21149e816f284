/*
 * A suspending action that asks LudoManager to join matching for one mic index and shows a toast
 * only if that fails.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.ludo.LudoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.settings.Result2 as Resource
import toast.ToastUtil

internal class WPSeatControllerJoinLudoGameMatchingClosure(val micIndex: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rlt = LudoManager.joinMatching(micIndex)
        if (rlt is Resource.Failure) {
            // Only the toast moves to the UI dispatcher, so the matching call itself stays on the
            // caller's context.
            withContext(Dispatcher.getUIDispatcher()) {
                ToastUtil.showErrorToast(rlt)
            }
        }
    }
}
