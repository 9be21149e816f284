/*
 * Stores the per-room speed-up dialog times as one JSON string in a private preferences file. The
 * file is handed to PrefStore along with a lambda that gives the current user's uid as a string.
 */
package com.lanlatix.alrivio.room.partyacityity

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as Preference

object RoomPartyActivityLocalService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("pref_room_party_activity", Context.MODE_PRIVATE) },
    { ProfileManager.getMyUid().toString() }
) {
    // Defaults to empty; the component writes it each time the dialog shows and reads it back in
    // onCreate.
    var showRoomLevelUpSpeedUpTimeMap: String by Preference("key_show_room_level_up_speedup_time_map", "")
}
