/*
 * Keeps one skin info string in the private pref_skin preferences. The key is prefixed with the
 * current user's uid, so each account has its own entry. The default applies until a value is
 * written.
 */
package com.lanlatix.alrivio.skin.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object SkinLocalService : PrefStore(sp = {
    AppUtil.appContext.getSharedPreferences(
        "pref_skin",
        Context.MODE_PRIVATE
    )
}, keyPrefix = {
    "${ProfileManager.getMyUid()}"
}) {

    var skinInfo: String by PrefDelegate("key_skin_info", "")
}
