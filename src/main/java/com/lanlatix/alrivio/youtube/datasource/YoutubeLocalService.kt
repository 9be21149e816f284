/*
 * Holds per-app YouTube preferences, a player volume and a flag for the manual-add guide, as
 * delegated properties over the private "pref_youtube" SharedPreferences.
 */
package com.lanlatix.alrivio.youtube.datasource

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty

/**
 * PrefStore gets two lazily called providers: the SharedPreferences file, and the current user id
 * as a string.
 */
object YoutubeLocalService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("pref_youtube", Context.MODE_PRIVATE) },
    { ProfileManager.getMyUid().toString() }
) {

    // region setting
    private const val KEY_VOLUME = "key_volume"

    var volume: Int by PrefProperty(KEY_VOLUME, 100)
    // endregion setting

    // region youTube
    private const val KEY_MANUAL_ADD_YOUTUBE_GUIDE_SHOW = "key_manual_add_youtube_guide_show"

    var manualAddYoutubeGuideShow: Boolean by PrefProperty(KEY_MANUAL_ADD_YOUTUBE_GUIDE_SHOW, false)
    // endregion youTube

}
