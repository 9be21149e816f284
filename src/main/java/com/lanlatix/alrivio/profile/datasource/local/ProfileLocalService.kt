/*
 * Keeps profile display flags and one timestamp in the private "pref_profile" SharedPreferences,
 * through PrefStore delegated properties. The first lambda opens that file from the app context.
 * The second gives PrefStore the current uid from ProfileManager as a string. Each var reads and
 * writes its own key and falls back to the default shown.
 */
package com.lanlatix.alrivio.profile.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

object ProfileLocalService: PrefStore({
    AppUtil.appContext.getSharedPreferences("pref_profile", Context.MODE_PRIVATE)
}, {
    ProfileManager.getMyUid().toString()
}) {
    var showVipNew by PrefProperty("key_show_vip_new", false)
    var showMedalNew by PrefProperty("key_show_medal_new", true)
    var showContributionsNew by PrefProperty("key_show_contributions_new", true)
    // PrefValue and PrefProperty are one class imported under two names, so these delegates work
    // alike.
    var userModifyBirthdayEnable by PrefValue("key_modify_birthday_enable", true)
    // The 0L default makes this a Long-typed preference.
    var showCustomIdExpireTipTime by PrefValue("key_show_custom_id_expire_tip_time", 0L)
    var showFamilyDynamicEntry by PrefProperty("key_show_family_dynamic_entry", true)
    var showUnionAssistantNew by PrefProperty("key_show_union_assistant_new", true)
}
