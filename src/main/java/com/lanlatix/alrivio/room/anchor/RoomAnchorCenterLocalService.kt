/*
 * Stores anchor-center local state in the private preferences file "pref_room_anchor_center", with
 * keys prefixed by the current user's uid so each account keeps its own values.
 */
package com.lanlatix.alrivio.room.anchor

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object RoomAnchorCenterLocalService : PrefStore({ AppUtil.appContext.getSharedPreferences("pref_room_anchor_center", Context.MODE_PRIVATE) }, keyPrefix = { "${ProfileManager.getMyUid()}" }) {
    // Epoch millis when the quick chat dialog was last shown; 0 means never. Changing the key
    // string would lose stored values.
    var quickChatDialogShowTime: Long by PrefValue("key_quick_chat_dialog_show_tiem", 0L)
}
