/*
 * Keeps home-screen preferences in the private "pref_home" SharedPreferences, with the current
 * account uid supplied to the store as a string. Each var reads and writes its own key through a
 * Preference delegate with a default value.
 */
package com.lanlatix.alrivio.ui.home.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.ui.tab.HomeTab
import com.lanlatix.frame.storage.sp.PrefStore as BaseLocalStore
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as Preference

object HomeLocalService : BaseLocalStore({
    AppUtil.getContext().getSharedPreferences(
        "pref_home",
        Context.MODE_PRIVATE
    )
}, { AccountModule.getUid().toString() }) {
    var userHomeTabIndex by Preference("key_user_home_tab", HomeTab.ROOM_LIST.index)
    var weldaDexList by Preference("key_game_hub_list", "")
    var lastRoomLeaveTime by Preference("key_last_room_leave_time", 0L)

    // A null tab, or an index that HomeTab.map cannot resolve, falls back to the room-list tab.
    fun setUserHomeTab(tab: Int?) {
        if (tab == null) {
            userHomeTabIndex = HomeTab.ROOM_LIST.index
            return
        }
        userHomeTabIndex = (HomeTab.map(tab) ?: HomeTab.ROOM_LIST).index
    }
}
