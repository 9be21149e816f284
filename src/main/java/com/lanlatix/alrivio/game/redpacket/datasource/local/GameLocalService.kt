/*
 * Stores the current red packet value as a string, empty by default, in the private pref_game
 * preferences, and passes PrefStore the current user's uid.
 */
package com.lanlatix.alrivio.game.redpacket.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object GameLocalService : PrefStore({ AppUtil.appContext.getSharedPreferences("pref_game", Context.MODE_PRIVATE) }, { ProfileManager.getMyUid().toString() }) {

    var curRedPacket: String by PrefValue("key_cur_red_packet", "")
}
