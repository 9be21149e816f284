/*
 * Stores two roulette bet-tip flags, each false until set, in the private "pref_roulette"
 * preferences file, and passes the current user's uid to PrefStore as its second argument.
 */
package com.lanlatix.alrivio.game.roulette.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object RouletteLocalService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("pref_roulette", Context.MODE_PRIVATE) },
    { "${ProfileManager.getMyUid()}" }
) {

    var hasShownBetTip by PrefDelegate("key_has_shown_bet_tip", false)

    var hasShownClickBetTip by PrefDelegate("key_has_shown_click_bet_tip", false)
}
