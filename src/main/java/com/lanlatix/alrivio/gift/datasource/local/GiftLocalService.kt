/*
 * Stores gift data as one string in the private "pref_gift" preferences, with the profile uid
 * passed to the store.
 */
package com.lanlatix.alrivio.gift.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object GiftLocalService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("pref_gift", Context.MODE_PRIVATE) },
    {
        ProfileManager.getMyUid().toString()
    }
) {
    // Holds all gifts in one string, so callers encode and decode any structure themselves.
    var gifts: String by PrefValue(
        "key_gifts",
        ""
    )
}
