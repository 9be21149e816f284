/*
 * Pairs each message-acceptance decor type with its display text. The text is resolved through
 * ResourceUtils once, when the enum class is initialized, so it keeps the language that was active
 * at that moment.
 */
package com.lanlatix.alrivio.setting.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.profile.decorate.data.DecorType
import com.lanlatix.alrivio.setting.export.R

enum class IMSettingType(val type: DecorType, val desc: String) {
    ACCEPT_GREETING_MSG(DecorType.ACCEPT_GREETING_MSG, ResourceUtils.getString(R.string.setting_im_setting_accept_greeting_msg)),
    ACCEPT_FRIEND_MSG(DecorType.ACCEPT_FRIEND_MSG, ResourceUtils.getString(R.string.setting_im_setting_accept_friend_msg)),
    ACCEPT_FOLLOWING_USER_MSG(DecorType.ACCEPT_FOLLOWING_USER_MSG, ResourceUtils.getString(R.string.setting_im_setting_accept_following_user_msg)),
}
