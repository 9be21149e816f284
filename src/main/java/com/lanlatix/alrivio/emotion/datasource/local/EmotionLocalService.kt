/*
 * Keeps the emotion package map as a single string in the private pref_emotion preferences,
 * reached through the shared companion instance.
 */
package com.lanlatix.alrivio.emotion.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

class EmotionLocalService : PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_emotion", Context.MODE_PRIVATE)
}, {
    ProfileManager.getMyUid().toString()
}) {
    companion object {
        val instance = EmotionLocalService()
        val emotionPackagesMapPref = PrefStore.PrefValue("key_emotion_packages_map", "")
    }

    // Delegated property, so each read or write goes through emotionPackagesMapPref against this
    // store.
    var emotionPackagesMap: String by emotionPackagesMapPref
}
