/*
 * Keeps three messaging settings as Boolean properties delegated to PrefValue, stored in the
 * private "pref_setting_im" preferences file.
 */
package com.lanlatix.alrivio.setting.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

/**
 * Both constructor arguments are lambdas, so the context, the file and the current uid are fetched
 * only when PrefStore calls them.
 */
object IMSettingLocalService : PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_setting_im", Context.MODE_PRIVATE)
}, {
    ProfileManager.getMyUid().toString()
}) {
    var acceptGreetingMsg by PrefValue("key_accept_greeting_msg", false)

    var acceptFriendMsg by PrefValue("key_accept_friend_msg", true)

    var acceptFollowingUserMsg by PrefValue("key_accept_following_user_msg", true)
}
