/*
 * Keeps the install referrer URL, the referrer install time and the GAID in one private
 * SharedPreferences file. The file is opened from the app context when the object is built.
 */
package com.lanlatix.frame.googleservice

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppUtil

class GooglePrefs {

    val prefs: SharedPreferences = AppUtil.appContext().getSharedPreferences(
        PREF_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Gives an empty string when the key is missing or holds null.
     */
    fun getReferrerUrl(): String = prefs.getString(KEY_PREF_REFERRER_URL, "").orEmpty()

    fun setReferrerUrl(value: String) {
        // apply() writes in the background, so a crash right after this call can lose the value.
        prefs.edit().putString(KEY_PREF_REFERRER_URL, value).apply()
    }

    /**
     * A missing install time reads as 0.
     */
    fun getReferrerInstallTime(): Long = prefs.getLong(KEY_PREF_REFERRER_INSTALL_TIME, 0)

    fun setReferrerInstallTime(value: Long) {
        prefs.edit().putLong(KEY_PREF_REFERRER_INSTALL_TIME, value).apply()
    }

    fun getGaid(): String = prefs.getString(KEY_PREF_GAID, "").orEmpty()

    fun setGaid(value: String) {
        prefs.edit().putString(KEY_PREF_GAID, value).apply()
    }

    private companion object {
        private const val PREF_NAME = "pref_google"
        private const val KEY_PREF_REFERRER_URL = "gp_referrer_url"
        private const val KEY_PREF_REFERRER_INSTALL_TIME = "gp_referrer_install_time"
        private const val KEY_PREF_GAID = "key_gp_gaid"
    }
}
