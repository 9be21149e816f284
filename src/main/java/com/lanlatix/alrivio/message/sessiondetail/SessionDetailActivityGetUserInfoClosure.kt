/*
 * Forwards the user info from a successful result to the callback and ignores every other result,
 * giving the caller no signal when the request fails.
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource

internal class SessionDetailActivityGetUserInfoClosure(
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
