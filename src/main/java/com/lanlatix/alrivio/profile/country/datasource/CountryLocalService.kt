/*
 * Keeps the country list as a single string in the private "pref_country" preferences, with the
 * current user's uid given as the key prefix.
 */
package com.lanlatix.alrivio.profile.country.datasource

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object CountryLocalService : PrefStore({ AppUtil.appContext.getSharedPreferences("pref_country", Context.MODE_PRIVATE) }, keyPrefix = { ProfileManager.getMyUid().toString() }) {

    // Reads as "" until a value has been stored under "key_countries".
    var countries: String by PrefValue(key = "key_countries", default = "")
}
