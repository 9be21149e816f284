/*
 * Keeps the lucky-number dialog settings in a private SharedPreferences file, and passes the
 * current user's uid to PrefStore as its second argument.
 */
package com.lanlatix.alrivio.room.chat.data.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object RoomShowLuckyNumberLocalService: PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_room_show_lucky_number_dialog", Context.MODE_PRIVATE)
},{
    ProfileManager.getMyUid().toString()
}) {

    var settingCoinValue by PrefValue("key_setting_coin_value", 0)

    // Written by the dialog's no-longer-show checkbox each time it is toggled.
    var hadShowDialog by PrefValue("key_had_show_dialog", false)

    var luckyNumberStatus by PrefValue("key_lucky_number_status", 0)
}
