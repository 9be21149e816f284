/*
 * Keeps call-match settings in the private shared-preferences file pref_call_match, with every key
 * prefixed by the current user's uid so accounts on one device keep separate values. isMatchMode
 * just reads showMatchOrder, which defaults to true.
 */
package com.lanlatix.alrivio.call.match.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object CallMatchLocalService : PrefStore(
    sp = { AppUtil.appContext().getSharedPreferences("pref_call_match", Context.MODE_PRIVATE) },
    keyPrefix = { ProfileManager.getMyUid().toString() }
) {
    // Holds Gender.NO_INIT's value until a gender has been saved for this user.
    var selectGender by PrefDelegate("key_select_gender", Gender.NO_INIT.gender)
    // 是否展示新用户提示
    var tipNewUser by PrefDelegate("key_tip_new_user", true)
    // 是否展示匹配订单
    var showMatchOrder by PrefDelegate("key_show_match_order", true)

    /**
     * Match mode takes match orders from others; otherwise the user only chats directly.
     */
    fun isMatchMode(): Boolean = showMatchOrder
}
