/*
 * Holds the settings preference store, backed by the private "pref_settings" SharedPreferences
 * file, which a lambda opens through the app context.
 */
package com.lanlatix.alrivio.set

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore as BasePref
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object SettingPref : BasePref({ AppUtil.getContext().getSharedPreferences("pref_settings", Context.MODE_PRIVATE) }) {

    // The stored email string defaults to empty when the key is absent.
    var emailStr by PrefDelegate("key_setting_email_str", "")

}
