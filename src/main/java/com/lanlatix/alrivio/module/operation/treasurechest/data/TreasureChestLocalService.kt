/*
 * Keeps the next treasure chest open time in private shared preferences, with a key prefix taken
 * from the logged-in uid so each account has its own value.
 */
package com.lanlatix.alrivio.module.operation.treasurechest.data

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.storage.sp.PrefStore as PrefsHolder
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object TreasureChestLocalService : PrefsHolder(
    sp = {
        AppUtil.getApp().getSharedPreferences("pref_treasure_chest", Context.MODE_PRIVATE)
    },
    keyPrefix = {
        "${ProfileModule.getLoginUid()}"
    }
) {
    // Reads 0 when nothing is stored.
    var nextOpenTime: Long by PrefDelegate("key_next_treasure_chest_open_time", 0L)
}
