package com.lanlatix.alrivio.level.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

/**
 * When the user last got experience for sharing a room and for entering one, per user; 0 when
 * never.
 */
object LevelLocalService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("pref_level", Context.MODE_PRIVATE) },
    { ProfileManager.getMyUid().toString() }
) {
    private var lastShareRoomTime: Long by PrefValue("key_share_room_time", 0L)

    private var lastEnterRoomTime: Long by PrefValue("key_enter_room_time", 0L)

    fun getShareRoomTime(): Long = lastShareRoomTime

    fun saveShareRoomTime(time: Long) {
        lastShareRoomTime = time
    }

    fun getEnterRoomTime(): Long = lastEnterRoomTime

    fun saveEnterRoomTime(time: Long) {
        lastEnterRoomTime = time
    }
}
