/*
 * Unwraps a user info result and passes its data to the callback only on success. Any other result
 * is dropped without notice.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource

internal class LoveHouseActivityGetUserInfoClosure(
    private val callback: (UserInfo) -> Unit
) : (Resource<UserInfo>) -> Unit {
    override operator fun invoke(result: Resource<UserInfo>) {
        if (result is Resource.Success) {
            callback(result.data)
        }
    }
}
