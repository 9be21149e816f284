/*
 * Keeps one campaign id string in the private "pref_campaign" SharedPreferences: campaignId is
 * delegated to PrefProperty under the key "key_campaignId", so reads and writes go through this
 * PrefStore.
 */
package com.lanlatix.alrivio.module.attribution

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty

object AttributionExportLocalService : PrefStore({ AppUtil.getContext().getSharedPreferences("pref_campaign", Context.MODE_PRIVATE) }) {
    var campaignId by PrefProperty("key_campaignId", "")
}
