/*
 * Stores one flag, true by default, in the same private pref_search file as search history, with
 * PrefStore also given the current uid as text.
 */
package com.lanlatix.alrivio.search.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object SearchLocalService: PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_search", Context.MODE_PRIVATE)
}, { ProfileManager.getMyUid().toString() }) {

    var roomSupportAddUserShowConfirm by PrefValue("room_support_add_user_show_confirm", true)

}
