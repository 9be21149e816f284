/*
 * Stores operation settings in the private "pref_operation" preferences, supplied as a lambda
 * together with the logged-in uid string, and exposes the voice mute flag as a delegated property
 * that defaults to false.
 */
package com.lanlatix.alrivio.module.operation.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import localstore.BaseLocalService

object OperationLocalService : BaseLocalService({
    AppUtil.getContext().getSharedPreferences("pref_operation", Context.MODE_PRIVATE)
}, { ProfileModule.getLoginUid().toString() }) {
    // Per-user flag: whether the flag-raising voice is muted
    val prefsDelegate = PrefValue("key_flag_raising_voice_mute", false)
    var flagRaisingVoiceMute by prefsDelegate

}
