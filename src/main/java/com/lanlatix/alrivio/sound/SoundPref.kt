/*
 * Stores sound and vibration preferences in the private "pref_sound" file; the store also receives
 * a second lambda that returns the current account uid as text.
 */
package com.lanlatix.alrivio.sound

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.frame.storage.sp.PrefStore as BasePref
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object SoundPref : BasePref({
    AppUtil.getContext().getSharedPreferences("pref_sound", Context.MODE_PRIVATE)
}, {
    AccountModule.getUid().toString()
}) {

    // Both switches default to on, and both map strings default to empty.
    var sound by PrefDelegate("key_sound", true)
    var vibration by PrefDelegate("key_vibration", true)
    var soundMap by PrefDelegate("key_sound_map", "")
    var vibrationMap by PrefDelegate("key_vibration_map", "")
}
