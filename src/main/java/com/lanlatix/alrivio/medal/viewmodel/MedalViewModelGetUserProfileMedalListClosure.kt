/*
 * Suspend block that fetches a user's profile by uid, turns it into profile medal items through
 * MedalModule and posts them to the supplied live data. The profile call is awaited before the
 * medal items are built, so the items always come from this call's result.
 */
package com.lanlatix.alrivio.medal.viewmodel

import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.medal.MedalModule
import com.lanlatix.alrivio.medal.view.ProfileMedalItem
import com.lanlatix.alrivio.profile.ProfileApi
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class MedalViewModelGetUserProfileMedalListClosure(
    private val uid: Long,
    private val model: MedalViewModel,
    private val liveData: MutableLiveData2<List<ProfileMedalItem>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any result other than Success, such as a failure, yields null here, and that null is
        // still passed to getMedalItems rather than ending the block.
        val userInfo: UserInfo? = when(val rlt = ProfileApi.getUserInfo(uid)){
            is Resource.Success -> {
                rlt.value
            }
            else -> null
        }
        MedalModule.getMedalItems(userInfo).apply {
            with(model) { liveData.updateLiveData(this@apply) }
        }
    }
}
