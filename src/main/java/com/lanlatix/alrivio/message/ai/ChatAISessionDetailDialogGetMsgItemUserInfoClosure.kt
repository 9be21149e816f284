/*
 * Unwraps a user-info result and passes its data to the callback only on success.
 */
package com.lanlatix.alrivio.message.ai

import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource

internal class ChatAISessionDetailDialogGetMsgItemUserInfoClosure(private val callback: (UserInfo) -> Unit) : (Resource<UserInfo>) -> Unit {
    override fun invoke(result: Resource<UserInfo>) {
        // Results that are not a Success are ignored, and the callback is not called.
        if (result is Resource.Success) {
            callback(result.data)
        }
    }
}
