/*
 * Stores two settings in a private SharedPreferences file: whether the terms were accepted and a
 * seconds value, with false and 15 passed as their defaults. Each has a plain getter and setter.
 * The preferences are opened lazily through a supplier, and PrefStore also gets a supplier of the
 * current user's id as a string.
 */
package com.lanlatix.alrivio.eldevia.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty

object EldeViaLocalService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("pref_mic_grab", Context.MODE_PRIVATE) },
    { ProfileManager.getMyUid().toString() }
) {

    private var termsChecked by PrefProperty("key_check_signed_terms", false)

    private var maxUnPrepare by PrefProperty("key_default_prepare_seconds", 15)

    fun isCheckedTerms(): Boolean = termsChecked

    fun setCheckedTerms(isChecked: Boolean) {
        termsChecked = isChecked
    }

    fun getMaxUnPrepareSeconds(): Int = maxUnPrepare

    fun setMaxUnPrepareSeconds(seconds: Int) {
        maxUnPrepare = seconds
    }
}
