/*
 * Holds app-wide settings and session state in the private "pref_app" SharedPreferences file. Each
 * property is delegated to a PrefValue with its key and default. Session ids and tokens, login and
 * registration flags, language parts, cached user info and one-time UI markers all live here.
 */
package com.lanlatix.alrivio.storage

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.storage.sp.PrefStore as BasePref
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefDelegate

object AppPref : BasePref({ AppUtil.getContext().getSharedPreferences("pref_app", Context.MODE_PRIVATE) }) {
    // The key strings identify the stored values, so renaming one makes existing installs read the
    // default.
    var uid by PrefDelegate("key_uid", 0L)
    var sid by PrefDelegate("key_sid", 0L)

    var token by PrefDelegate("key_token", "")
    var refreshToken by PrefDelegate("key_refresh_token", "")

    var isLogin by PrefDelegate("key_is_login", false)
    var deviceLogined by PrefDelegate("key_device_logined", false)
    // Defaults to true, so a fresh install counts as unregistered until this is set to false.
    var needRegister by PrefDelegate("key_need_register", true)

    var languageCode by PrefDelegate("key_language_code", "")
    var languageCountry by PrefDelegate("key_language_country", "")
    var languageVariant by PrefDelegate("key_language_variant", "")

    // User info is kept as a single string value.
    var userInfo by PrefDelegate("key_user_info", "")

    var firstOpenReported by PrefDelegate("key_first_open_reported", false)
    var firstOpenTime by PrefDelegate("key_first_open_time", 0L)
    var secondOpenReported by PrefDelegate("key_second_open_reported", false)

    var startFlexUpdateTime by PrefDelegate("key_start_flex_update_time", 0L)

    // 用户是否点击过邀请入口
    var clickedUserInvite by PrefDelegate("key_clicked_user_invite", false)

    // 是否点击过女神特权入口
    var hasClickRoomListLadyPrivilege by PrefDelegate("key_has_clicked_room_list_lady_entry", false)

    // 当日是否弹过新人大礼包弹窗
    var showBuyNewUserRewardDialogToday by PrefDelegate("key_show_buy_new_user_reward_dialog", false)

    // 是否展示过游戏弹窗
    var hasShowGameDialog by PrefDelegate("key_has_show_game_dialog", false)

    fun isRegistered(): Boolean = !needRegister
}
