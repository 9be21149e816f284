/*
 * Keeps per-account settings in the private "pref_account" shared preferences, with keys prefixed
 * by the current AccountManager uid; both values default to an empty string.
 */
package com.lanlatix.alrivio.account

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty

object AccountLocalService : PrefStore(
    sp = { AppUtil.appContext.getSharedPreferences("pref_account", Context.MODE_PRIVATE) },
    keyPrefix = { AccountManager.uid.toString() }
) {
    var fbAccount by PrefProperty(key = "key_fb_account", default = "")

    var loginType by PrefProperty(key = "key_login_type", default = "")
}
