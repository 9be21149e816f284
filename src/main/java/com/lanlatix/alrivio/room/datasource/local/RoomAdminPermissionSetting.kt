/*
 * Holds the room admin permission switches as Boolean properties. Each property is delegated to
 * PrefValue with a string key and a default, inside a PrefStore built from the
 * pref_room_admin_permission SharedPreferences file and the current user's uid. Callers simply get
 * or set the properties. Every switch defaults to false except roomType, which defaults to true.
 */
package com.lanlatix.alrivio.room.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.PrefStore
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.profile.ProfileManager

/**
 * Both constructor arguments are lambdas, so the SharedPreferences and the uid are produced each
 * time PrefStore invokes them, not once when this object is initialized.
 */
object RoomAdminPermissionSetting : PrefStore(
    {
        AppUtil.appContext.getSharedPreferences("pref_room_admin_permission", Context.MODE_PRIVATE)
    }, {
        // The uid is read again from ProfileManager on each call, so a change of logged-in uid
        // changes the value returned.
        ProfileManager.getMyUid().toString()
    }
) {
    /**
     * 管理员禁麦其他用户
     */
    var bannedWheat: Boolean by PrefValue("banned_wheat", false)

    /**
     * 管理员邀请用户上麦
     */
    var inviteUsersToTheMic: Boolean by PrefValue("invite_users_to_the_mic", false)

    /**
     * 管理员踢下麦
     */
    var kickTheUserOffTheMic: Boolean by PrefValue("kick_the_user_off_the_mic", false)

    /**
     * 管理员踢出房间
     */
    var kickTheUserOutOfTheRoom: Boolean by PrefValue("kick_the_user_out_of_the_room", false)

    /**
     * 管理员播放音乐
     */
    var playMusic: Boolean by PrefValue("play_Music", false)

    /**
     * 管理员公屏设置
     */
    var publicScreenSettings: Boolean by PrefValue("public_screen_settings", false)

    /**
     * 管理员修改房间麦位模式
     */
    var micPattern: Boolean by PrefValue("mic_pattern", false)

    /**
     * 管理员清屏
     */
    var clearScreen: Boolean by PrefValue("clear_screen", false)

    /**
     * 管理员修改房间类型 (安卓默认true)
     */
    var roomType: Boolean by PrefValue("room_type", true)

    /**
     * 管理员流量角模式
     */
    var feedingMode: Boolean by PrefValue("feeding_mode", false)

    /**
     * 管理员点击1-1PK
     */
    var initiate1v1Pk: Boolean by PrefValue("initiate_1v1_pk", false)

    /**
     * 管理员邀请PK
     */
    var micPK: Boolean by PrefValue("mic_pk", false)

    /**
     * 管理员PK多人PK
     */
    var groupPK: Boolean by PrefValue("group_pk", false)

    /**
     * 管理员邀请玩游戏
     */
    var cyriVan: Boolean by PrefValue("game_pk", false)

    /**
     * 管理员发布幸运数字游戏
     */
    var luckyNumber: Boolean by PrefValue("lucky_number", false)
}
