package com.lanlatix.alrivio.rank.ranklist

import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource

/**
 * Adapts a user-info callback to a Result2 handler: only a Success result forwards its data, and
 * any other result is dropped without calling the callback.
 */
internal class RankListFragmentGetRankItemUserInfoClosure(private val callback: (UserInfo) -> Unit) : Function1<Resource<UserInfo>, Unit> {
    override fun invoke(result: Resource<UserInfo>) {
        if (result is Resource.Success) {
            callback(result.data)
        }
    }
}
