/*
 * Stores the location country code in the private "pref_location" SharedPreferences, and the store
 * also receives a lambda giving the logged-in uid as a string. countryCode defaults to empty.
 */
package com.lanlatix.alrivio.location.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.storage.sp.PrefStore as PreferenceStore
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as Preference

object LocationLocalService : PreferenceStore({ AppUtil.getContext().getSharedPreferences("pref_location", Context.MODE_PRIVATE) }, { ProfileModule.getLoginUid().toString() }) {

    var countryCode by Preference("key_country_code", "")
}
