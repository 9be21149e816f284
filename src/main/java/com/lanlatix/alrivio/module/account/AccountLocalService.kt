/*
 * Holds the fbAccount and loginType strings as delegated properties over the private pref_account
 * SharedPreferences file. The second lambda gives the PrefStore base the current uid from
 * AccountModule as a string, which is "0" before the account module loads.
 */
package com.lanlatix.alrivio.module.account

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore as BasePreferences
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as Preference

object AccountLocalService : BasePreferences({
    AppUtil.getContext().getSharedPreferences("pref_account", Context.MODE_PRIVATE)
}, {
    AccountModule.getUid().toString()
}) {
    var fbAccount: String by Preference("key_fb_account", "")

    var loginType: String by Preference("key_login_type", "")
}
