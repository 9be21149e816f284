/*
 * Backs operation settings with the private pref_operation SharedPreferences file; PrefStore gets
 * the file and uid through lambdas, invoking them itself.
 */
package com.lanlatix.alrivio.operation.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as Pref

// Preferences are kept per signed-in user.
object OperationLocalService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("pref_operation", Context.MODE_PRIVATE) },
    { ProfileManager.getMyUid().toString() }
) {

    // Persisted under key_flag_raising_voice_mute; reads false until a value is written.
    var flagRaisingVoiceMute: Boolean by Pref("key_flag_raising_voice_mute", false)
}
