package com.lanlatix.alrivio.webview.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.storage.sp.PrefStore as BasePrefs
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

/**
 * Preferences live in the "pref_web" file and are keyed per login uid by the second lambda, so
 * values differ between accounts.
 */
object WebLocalService : BasePrefs(
    { AppUtil.getContext().getSharedPreferences("pref_web", Context.MODE_PRIVATE) },
    { ProfileModule.getLoginUid().toString() }
) {

    var webVersion by PrefDelegate("key_web_version", "")

    var offlineH5UrlsJson by PrefDelegate("key_offline_urls_json", "")

    // Seeds "1.0.0" only when no version is stored yet; an existing version is never overwritten.
    fun initWebVersion() {
        if (webVersion.isEmpty()) {
            webVersion = "1.0.0"
        }
    }

    /**
     * A web screen finished loading its page: the pages in use are of the version seeded here.
     */
    fun onPageLoadFinished() {
        initWebVersion()
    }
}
