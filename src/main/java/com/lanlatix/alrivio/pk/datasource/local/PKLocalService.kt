/*
 * Holds PK-related flags in the private preference file pref_pk. PrefStore scopes them by the
 * current user's id, so each account keeps its own values.
 */
package com.lanlatix.alrivio.pk.datasource.local

import android.content.Context

import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

// Preferences are kept per user, keyed by the current user's id.
object PKLocalService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("pref_pk", Context.MODE_PRIVATE) },
    { ProfileManager.getMyUid().toString() }
) {

    var showPkRules by PrefDelegate("key_show_pk_rules", true)

    /**
     * 单人pk开始匹配的时间
     */
    var singlePKStartMatchingTime by PrefDelegate("key_single_pk_start_matching_time", System.currentTimeMillis())

    /**
     * 是否最小化了pk仪表盘
     */
    var singlePKPanelMinimized by PrefDelegate("key_single_pk_panel_minimized", false)
}
