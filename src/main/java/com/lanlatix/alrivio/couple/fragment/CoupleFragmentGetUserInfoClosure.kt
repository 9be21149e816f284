/*
 * Hands the user info from each successful result to the callback. Other results are dropped
 * without any message.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource2

/**
 * 定义获取用户信息结果的实现类
 */
internal class CoupleFragmentGetUserInfoClosure(
    private val callback: (userInfo: UserInfo) -> Unit
) : Function1<Resource2<UserInfo>, Unit> {
    override fun invoke(result: Resource2<UserInfo>) {
        if (result is Resource2.Success) {
            val userInfo = result.data
            // The callback runs again for every successful result delivered, not just the first.
            callback.invoke(userInfo)
        }
    }
}
