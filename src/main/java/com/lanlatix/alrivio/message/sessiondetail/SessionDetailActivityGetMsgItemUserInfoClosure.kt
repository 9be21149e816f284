/*
 * Unwraps a user-info result for a custom message item: on success the user info goes to the
 * callback, and any other result is ignored, so the callback never learns of a failure.
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource

/**
 * 消息自定义item，获取资料的回调
 */
internal class SessionDetailActivityGetMsgItemUserInfoClosure(
        private val callback: (UserInfo) -> Unit
) : (Resource<UserInfo>) -> Unit {
    override fun invoke(result: Resource<UserInfo>) {
        when (result) {
            is Resource.Success -> {
                callback(result.data)
            }

            else -> Unit
        }
    }
}
