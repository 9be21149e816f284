/*
 * Turns a result listener into a plain UserInfo callback: only a Success result passes its data to
 * callback, and any other result is ignored without a call.
 */
package com.lanlatix.alrivio.family.detail

import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource2

internal class FamilyDetailFragmentGetUserInfoClosure(val callback: (UserInfo) -> Unit) : (Resource2<UserInfo>) -> Unit {

    override fun invoke(result: Resource2<UserInfo>) {
        if (result is Resource2.Success) {
            val userInfo = result.data
            callback(userInfo)
        }
    }
}
