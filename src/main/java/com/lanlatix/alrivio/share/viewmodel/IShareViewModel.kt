package com.lanlatix.alrivio.share.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import app.settings.Result2

/**
 * The share view model as other areas use it: share links, and whether the invite rebate is
 * offered to this user.
 */
interface IShareViewModel {
    fun getShareLink(activity: Activity, deeplink: String, source: String): LiveData<Result2<String>>

    fun isShowInviteRebate(): LiveData<Result2<Boolean>>
}
