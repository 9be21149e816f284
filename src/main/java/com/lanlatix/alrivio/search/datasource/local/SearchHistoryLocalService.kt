/*
 * Keeps search history records as one string, empty by default, in the private pref_search file;
 * PrefStore also gets the current uid as text.
 */
package com.lanlatix.alrivio.search.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object SearchHistoryLocalService: PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_search", Context.MODE_PRIVATE)
}, { ProfileManager.getMyUid().toString() }) {

    var searchHistoryRecords by PrefValue("key_show_search_record", "")

}
