/*
 * Stores per-user gift wish display state in the private pref_room_gift_wish preferences file,
 * prefixing every key with the current uid.
 */
package com.lanlatix.alrivio.room.brironix.data

import android.content.Context

import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object BriroNixLocalService : PrefStore(
    sp = { AppUtil.appContext.getSharedPreferences("pref_room_gift_wish", Context.MODE_PRIVATE) }, // 指定存储的文件
    keyPrefix = { ProfileManager.getMyUid().toString() } // 多用户区分key
) {

    // Holds System.currentTimeMillis() from the last dialog; 0 means it has not been shown yet.
    var showBriroNixTime
            by PrefValue(
                key = "key_show_gift_wish_time",
                default = 0L
            )
}
