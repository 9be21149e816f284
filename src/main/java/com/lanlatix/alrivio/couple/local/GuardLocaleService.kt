/*
 * Holds one preference-backed value in the private guard_user shared preferences file, giving
 * PrefStore lambdas for the preferences and the current uid as text.
 */
package com.lanlatix.alrivio.couple.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object GuardLocaleService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("guard_user", Context.MODE_PRIVATE) },
    { ProfileManager.getMyUid().toString() }
) {

    // Reads as Long.MAX_VALUE until a value is stored.
    var guardUser by PrefValue("key_had_requested_couple_package", Long.MAX_VALUE)
}
