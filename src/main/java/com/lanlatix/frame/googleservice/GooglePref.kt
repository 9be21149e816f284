/*
 * Stores a Google ad id, a Play referrer source and URL, and an install time in the private
 * "pref_google" SharedPreferences. PrefStore also receives AppPref.uid as a string, and each value
 * is a var delegated to a PrefValue that carries its key and default.
 */
package com.lanlatix.frame.googleservice

import android.content.Context
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object GooglePref : PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_google", Context.MODE_PRIVATE)
}, {
    AppPref.uid.toString()
}) {

    private val gAidPref = PrefDelegate("key_gp_gaid", "")
    private val gpReferrerSourcePref = PrefDelegate("gp_referrer_source", "")
    private val gpReferrerUrlPref = PrefDelegate("gp_referrer_url", "")
    // The 0L default makes appInstallTime a Long, while the other three values are Strings.
    private val appInstallTimePref = PrefDelegate("gp_referrer_install_time", 0L)

    var gAid by gAidPref
    var gpReferrerSource by gpReferrerSourcePref
    var gpReferrerUrl by gpReferrerUrlPref

    var appInstallTime by appInstallTimePref

}
