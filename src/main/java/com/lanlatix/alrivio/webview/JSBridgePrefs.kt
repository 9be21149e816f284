/*
 * Exposes one persisted string, whiteHostSet, through a delegate whose store opens the private
 * pref_js_bridge SharedPreferences file.
 */
package com.lanlatix.alrivio.webview

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore as BasePrefs
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object JSBridgePrefs : BasePrefs({
    val sp = AppUtil.getAppContext().getSharedPreferences("pref_js_bridge", Context.MODE_PRIVATE)
    sp
}) {
    var whiteHostSet: String by PrefDelegate("key_white_host_set", "")
}
