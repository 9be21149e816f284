/*
 * Persists sign-in reward state in the app-private pref_sign_in SharedPreferences through
 * PrefStore, which is also given a lambda that returns the current uid. lastShowRewardTime reads 0
 * until it is stored.
 */
package com.lanlatix.alrivio.operation.signinreward.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object SignInRewardLocalService : PrefStore(
    {
        AppUtil.appContext.getSharedPreferences("pref_sign_in", Context.MODE_PRIVATE)
    },
    { "${ProfileManager.getMyUid()}" }
) {
    /** 上一次展示奖励的时间 */
    var lastShowRewardTime: Long by PrefValue("key_last_show_reward_time", 0L)
}
