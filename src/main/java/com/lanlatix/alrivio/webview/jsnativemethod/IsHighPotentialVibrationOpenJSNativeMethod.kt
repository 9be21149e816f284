/*
 * Answers the JavaScript call isHighPotentialVibrationOpen by looking up the current user's high
 * potential vibration prompt decor item and resolving with whether that item is open.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorItem2
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.Result2 as Resource2
import app.report.callback.ReportCallback as JSCallback
import app.report.handler.ReportHandler as JSNativeMethod

class IsHighPotentialVibrationOpenJSNativeMethod : JSNativeMethod<Any, IsHighPotentialVibrationOpenResult> {
    override val methodName: String = "isHighPotentialVibrationOpen"

    override fun handle(data: Any, callback: JSCallback<IsHighPotentialVibrationOpenResult>?) {
        // The lookup runs in a new coroutine on the UI dispatcher, so handle returns before the
        // callback fires; with a null callback the lookup still runs, but no answer is sent.
        CoroutineScope(Dispatcher.ui).launch {
            val isVibrationOpenRes = ProfileManager.getUserDecorItem(
                uid = ProfileManager.getMyUid(),
                decorType = DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT
            )
            when(isVibrationOpenRes) {
                is Resource2.Success -> {
                    // A success whose data is null or not a DecorItem2 resolves as false rather
                    // than rejecting.
                    val isOpen = (isVibrationOpenRes.data as? DecorItem2)?.isOpen == true
                    callback?.resolve(IsHighPotentialVibrationOpenResult(isOpen))
                }
                is Resource2.Failure -> {
                    callback?.rejectWithError(JSResponse.JSError.CLIENT_ERROR)
                }
            }
        }
    }
}
