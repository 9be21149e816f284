/*
 * Handles "switchHighPotentialVibration" on a background coroutine by writing the requested status
 * as "1" or "0" to the HIGH_POTENTIAL_VIBRATION_PROMPT decorator. On success it reports the state
 * held by the returned item rather than echoing the request. On failure it rejects the call with a
 * client error.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.decorate.data.DecorItem2
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import app.settings.Result2 as Resource2
import app.report.callback.ReportCallback as JSCallback
import app.report.handler.ReportHandler as JSNativeMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwitchHighPotentialVibrationJSNativeMethod : JSNativeMethod<SwitchVibrationRequest, SwitchVibrationResponse> {
    override val methodName: String = "switchHighPotentialVibration"

    override fun handle(data: SwitchVibrationRequest, callback: JSCallback<SwitchVibrationResponse>?) {
        CoroutineScope(Dispatcher.background()).launch {
            val result = ProfileManager.updateDecorator(DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT, if (data.status) "1" else "0")
            if (result is Resource2.Success) {
                // If the returned data is not a DecorItem2, the as? cast gives null and the
                // comparison with true reports false.
                callback?.resolve(SwitchVibrationResponse((result.data as? DecorItem2)?.isUsed() == true))
            } else if (result is Resource2.Failure) {
                callback?.rejectWithError(JSResponse.JSError.CLIENT_ERROR)
            }
        }
    }
}
