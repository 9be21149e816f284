/*
 * Holds one string setting in the private "pref_image" shared preferences through PrefStore. The
 * base class receives lambdas, so the preferences file and account uid are fetched whenever it
 * invokes them, not when this object is created.
 */
package com.lanlatix.alrivio.image.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.frame.storage.sp.PrefStore as PreferenceBackedService
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object ImageLocalService : PreferenceBackedService(
    { AppUtil.getContext().getSharedPreferences("pref_image", Context.MODE_PRIVATE) },
    { AccountModule.getUid().toString() }
) {
    // Reads give an empty string until a value is stored under this key.
    var resizeQueryConfig: String by PrefDelegate("key_resize_query_config", "")
}
