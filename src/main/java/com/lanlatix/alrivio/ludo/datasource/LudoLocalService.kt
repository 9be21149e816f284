/*
 * Keeps the sound and vibration switches in a private preferences file, using the current user's
 * uid as the key prefix. Both switches are declared with true as their default.
 */
package com.lanlatix.alrivio.ludo.datasource

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

/**
 * ludo系列游戏本地存储
 */
object LudoLocalService : PrefStore(
    sp = {
        AppUtil.appContext.getSharedPreferences("pref_ludo", Context.MODE_PRIVATE)
    },
    keyPrefix = {
        ProfileManager.getMyUid().toString()
    }
) {

    private val soundPref = PrefDelegate("key_sound", true)
    var sound: Boolean by soundPref

    private val vibrationPref = PrefDelegate("key_vibration", true)
    var vibration: Boolean by vibrationPref

}
