/*
 * Exposes app-wide login state, language choice, first-open tracking and one-off UI flags as typed
 * properties, each delegated to a PrefValue held in the companion object. The PrefStore superclass
 * gets a lambda that returns the "pref_app" SharedPreferences instead of the object itself.
 * Callers go through the shared instance and read or write only the properties, because the key
 * objects stay private.
 */
package com.lanlatix.frame.storage.sp

class AppPref : PrefStore({ AppPrefSharedPreferences }) {

    companion object {
        @JvmField
        val instance = AppPref()

        /**
         * 登录后用户id
         */
        private val uidKey = PrefValue("key_uid", 0L)
        /**
         * 登录后用户sid
         */
        private val sidKey = PrefValue("key_sid", 0L)
        /**
         * 登录后用户Token
         */
        private val tokenKey = PrefValue("key_token", "")
        /**
         * RefreshToken
         */
        private val refreshTokenKey = PrefValue("key_refresh_token", "")
        /**
         * 是否登录
         */
        private val isLoginKey = PrefValue("key_is_login", false)
        /**
         * 当前安装设备是否登录过
         */
        private val deviceLoginedKey = PrefValue("key_device_logined", false)
        /**
         * 当前安装设备是否需要完成注册流程解锁完整功能
         */
        private val needRegisterKey = PrefValue("key_need_register", true)

        /**
         * 多语言设置 languageCode
         */
        private val languageCodeKey = PrefValue("key_language_code", "")
        /**
         * 多语言设置 languageCountry
         */
        private val languageCountryKey = PrefValue("key_language_country", "")
        /**
         * 多语言设置 languageVariant
         */
        private val languageVariantKey = PrefValue("key_language_variant", "")

        /**
         * 登录后用户信息
         */
        private val userInfoKey = PrefValue("key_user_info", "")

        /**
         * 是否上报首次打开App事件
         */
        private val firstOpenReportedKey = PrefValue("key_first_open_reported", false)
        /**
         * 首次打开App时间
         */
        private val firstOpenTimeKey = PrefValue("key_first_open_time", 0L)
        /**
         * 是否上报第二次打开App事件
         */
        private val secondOpenReportedKey = PrefValue("key_second_open_reported", false)

        /**
         * 柔性升级首次开始时间戳
         */
        private val startFlexUpdateTimeKey = PrefValue("key_start_flex_update_time", 0L)

        // 是否点入房美女助手入口
        private val clickedUserInviteKey = PrefValue("key_clicked_user_invite", false)
        // 是否点击了房间列表的免费开Lady按钮
        private val hasClickRoomListLadyPrivilegeKey = PrefValue("key_has_clicked_room_list_lady_entry", false)

        // 是否显示新用户奖励弹窗
        private val showBuyNewUserRewardDialogKey = PrefValue("key_show_buy_new_user_reward_dialog", false)
    }

    // Each property below delegates through Kotlin's by to the matching companion PrefValue, and
    // its declared type matches that PrefValue's second argument (0L for Long, "" for String,
    // false or true for Boolean).
    var uid: Long by uidKey

    var sid: Long by sidKey

    var token: String by tokenKey

    var refreshToken: String by refreshTokenKey

    var isLogin: Boolean by isLoginKey

    var deviceLogined: Boolean by deviceLoginedKey

    // Its PrefValue is built with true, while every other Boolean flag here uses false.
    var needRegister: Boolean by needRegisterKey

    // Code, country and variant are three separate String entries, so a full locale needs all
    // three written together.
    var languageCode: String by languageCodeKey

    var languageCountry: String by languageCountryKey

    var languageVariant: String by languageVariantKey

    // Held as one String, so any structured user data has to be encoded into text by the caller
    // before it is set.
    var userInfo: String by userInfoKey

    var firstOpenReported: Boolean by firstOpenReportedKey

    var firstOpenTime: Long by firstOpenTimeKey

    var secondOpenReported: Boolean by secondOpenReportedKey

    var startFlexUpdateTime: Long by startFlexUpdateTimeKey

    var clickedUserInvite: Boolean by clickedUserInviteKey

    var hasClickRoomListLadyPrivilege: Boolean by hasClickRoomListLadyPrivilegeKey

    var showBuyNewUserRewardDialog: Boolean by showBuyNewUserRewardDialogKey
}
