/*
 * Keeps attribution flags in the private pref_attribution_new SharedPreferences file through
 * PrefStore, which also gets a supplier that returns the current uid as text.
 */
package com.lanlatix.alrivio.attribution.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty

object AttributionLocalService : PrefStore(
    {
        AppUtil.appContext.getSharedPreferences("pref_attribution_new", Context.MODE_PRIVATE)
    },
    {
        "${ProfileManager.getMyUid()}"
    }
) {
    private var attributionReported by PrefProperty("key_attribution_reported", false)

    // 与attributionReported共用同一个key
    private val firstAFConversionPref = PrefProperty("key_attribution_reported", true)
    var firstAFConversion by firstAFConversionPref

    private val reportFirstOpenPref = PrefProperty("key_report_first_open", false)
    var reportFirstOpen by reportFirstOpenPref
}
