/*
 * Pairs each IM message option with its DecorType and a label read from string resources.
 */
package com.lanlatix.alrivio.module.setting.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

/**
 * desc is resolved through ResourceUtil once, when the enum class is initialised, so each constant
 * keeps the text returned at that moment.
 */
enum class IMSettingType(val type: DecorType, val desc: String) {

        ACCEPT_GREETING_MSG(
            DecorType.ACCEPT_GREETING_MSG,
            ResourceUtil.getString(R.string.setting_im_setting_accept_greeting_msg)
        ),

        ACCEPT_FRIEND_MSG(
            DecorType.ACCEPT_FRIEND_MSG,
            ResourceUtil.getString(R.string.setting_im_setting_accept_friend_msg)
        ),

        ACCEPT_FOLLOWING_USER_MSG(
            DecorType.ACCEPT_FOLLOWING_USER_MSG,
            ResourceUtil.getString(R.string.setting_im_setting_accept_following_user_msg)
        );

}
