package com.lanlatix.alrivio.rank.ranklist

import com.lanlatix.alrivio.profile.data.UserInfo
import app.settings.Result2 as Resource

/**
 * Forwards only successful results; any other result is dropped and the callback is never called.
 */
internal class RankListFragmentGetRankItemUserInfoClosure(private val callback: (UserInfo) -> Unit) : Function1<Resource<UserInfo>, Unit> {
    override fun invoke(p1: Resource<UserInfo>) {
        if (p1 is Resource.Success) {
            callback(p1.data)
        }
    }
}
