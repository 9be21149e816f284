/*
 * Holds love-house flags and counters as preference-backed properties in the private love_house
 * shared preferences file, giving PrefStore lambdas for the preferences and the current uid.
 */
package com.lanlatix.alrivio.couple.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object LoveHouseLocaleService : PrefStore(
    { AppUtil.appContext.getSharedPreferences("love_house", Context.MODE_PRIVATE) },
    { ProfileManager.getMyUid().toString() }
) {
    var playProposalAniFlag by PrefValue("key_love_house_play_proposal_ani_flag", true)
    var showCongratulationsDialog by PrefValue("key_congratulations_dialog", true)
    // These three start at zero until written; the booleans around them start true.
    var lastUid by PrefValue("key_lastUid", 0L)
    var showDialogNum by PrefValue("key_show_dialog_num", 0)
    var showDialogTime by PrefValue("key_last_time_stamp", 0L)
    var showDialogIsMarried by PrefValue("key_dialog_is_married", true)
}
