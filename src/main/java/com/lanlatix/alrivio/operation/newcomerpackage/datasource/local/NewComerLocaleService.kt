/*
 * Keeps newcomer-package flags in the private SharedPreferences file "pref_new_comer" through
 * PrefStore, which also gets a second lambda returning the current user's uid as a string.
 */
package com.lanlatix.alrivio.operation.newcomerpackage.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

/**
 * 新客礼包本地存储。
 */
object NewComerLocaleService : PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_new_comer", Context.MODE_PRIVATE)
}, {
    ProfileManager.getMyUid().toString()
}) {

    private val hadRequestedPref = PrefValue("key_had_requested_new_comer_package", false)
    // Reads and writes of this property are delegated to hadRequestedPref, so callers never handle
    // the key string themselves.
    var hadRequestedNewComerPackage by hadRequestedPref
}
