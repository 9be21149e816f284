/*
 * Stores the chosen match gender in private shared preferences, with each key prefixed by the
 * current user's uid so different accounts keep separate values.
 */
package com.lanlatix.alrivio.message.match.datasource

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.Gender

class ChatMatchLocalService : PrefStore(
    sp = { AppUtil.appContext.getSharedPreferences("pref_chat_match", Context.MODE_PRIVATE) },
    keyPrefix = { ProfileManager.getMyUid().toString() }
) {

    // Holds the raw int of a Gender, reading as Gender.NO_INIT until something is stored.
    var selectGender: Int by PrefStore.PrefValue("key_select_gender", Gender.NO_INIT.gender)
}
