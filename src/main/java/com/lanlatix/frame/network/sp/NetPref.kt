/*
 * Keeps three string settings in the private shared preferences file "pref_backup_host". The base
 * class gets that file through a lambda, and each property is bound to its own key through a
 * delegate.
 */
package com.lanlatix.frame.network.sp

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore as SpBase
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object NetPref : SpBase(
    { AppUtil.getContext().getSharedPreferences("pref_backup_host", Context.MODE_PRIVATE) }
) {

    var replaceHost: String by PrefDelegate("key_replace_host", "")

    var lastValidHost: String by PrefDelegate("key_valid_host", "")

    var netAntiBanConfig: String by PrefDelegate("key_net_anti_ban_config", "")
}
