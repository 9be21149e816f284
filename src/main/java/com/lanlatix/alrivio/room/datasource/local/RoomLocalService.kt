/*
 * Keeps room UI state in the pref_room SharedPreferences file: the cached own-room info string,
 * new-feature badge and red-dot flags, and permission-tip counters. Each property is a PrefValue
 * delegate with a key and a default. Reads return that default until a value is written. As in the
 * admin settings store, PrefStore gets the prefs and the current uid as lambdas.
 */
package com.lanlatix.alrivio.room.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.frame.storage.sp.PrefStore.PrefValue as PrefProperty

object RoomLocalService : PrefStore(
    {
        AppUtil.appContext.getSharedPreferences("pref_room", Context.MODE_PRIVATE)
    },
    {
        ProfileManager.getMyUid().toString()
    }
) {
    /**
     * 自己房间信息
     */
    var myRoomInfo: String by PrefValue("key_my_room_info", "")

    /**
     * 标记点击房间麦位模式 用户红点
     */
    var clickMicMode: Boolean by PrefValue("key_click_mic_mode", false)

    /**
     * 标记点击敏感词库 用户红点
     */
    var clickSensitiveWordDot: Boolean by PrefValue("key_click_sensitive_word_dot", false)

    /**
     * 新功能 其他显示房间的标签
     */
    var showSinglePKNew: Boolean by PrefValue("key_show_single_pk_new", true)
    // Like showSinglePKNew, these badge flags default to true and stay true until code sets them
    // to false.
    var showLudoNew: Boolean by PrefValue("key_show_ludo_new", true)
    var showRoomSettingNew: Boolean by PrefValue("key_show_room_setting_new", true)
    var showFishingNew: Boolean by PrefValue("key_show_fishing_new", true)
    var showTeenPattiNew: Boolean by PrefValue("key_show_teen_patti_new", true)
    var showNewGreedyNew: Boolean by PrefValue("key_show_new_greedy_new", true)
    // buyNewClicked and shownOverlayTip default to false, the opposite of the show flags around
    // them.
    var buyNewClicked: Boolean by PrefValue("key_buy_new_click", false)
    var shownOverlayTip: Boolean by PrefValue("key_shown_overlay_tip", false)
    // The stored key is the string passed to PrefValue, not the property name, so renaming
    // showCyriVanNew keeps its saved value, but editing "key_show_game_pk_new" does not.
    var showCyriVanNew: Boolean by PrefValue("key_show_game_pk_new", true)
    var showLuckyNumberNew: Boolean by PrefValue("key_show_lucky_number_new", true)
    var showDiceNew: Boolean by PrefValue("key_show_dice_new", true)
    var showFingerGuessNew: Boolean by PrefValue("key_show_finger_guess_new", true)
    var showGreedyProNew: Boolean by PrefValue("key_show_greedy_pro_new", true)
    var dismissGuideGaldeToTips: Boolean by PrefValue("key_dismiss_guide_room_pk_tips", true)
    var showRussianRouletteNew: Boolean by PrefValue("key_show_russian_roulette_new", true)

    /**
     * 录音权限提示次数
     */
    var recordAudioPermissionTipCount: Int by PrefValue("key_record_audio_permission_tip_count", 0)

    /**
     * 蓝牙权限提示次数
     */
    var bluetoothConnectPermissionTipCount: Int by PrefValue("key_bluetooth_connect_permission_tip_count", 0)

    /**
     * 房婚入口点击
     */
    var clickedRoomWeddingPrivilege: Boolean by PrefProperty("key_clicked_room_wedding_privilege", false)
}
