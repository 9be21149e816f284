/*
 * Error for a banned user that uses the USER_BANNED code and keeps the raw server message as data.
 */
package com.lanlatix.alrivio.error

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.network.ServerCode
import error.AppError

class UserBannedError(msg: String, serverMessage : Any?) : AppError(
    msg = msg.let {
        /**
         * Only an empty message falls back to the localized banned string; a whitespace-only
         * message such as " " is not empty, so it is kept.
         */
        if (it.isEmpty()) {
            ResourceUtil.getString(R.string.common_banned)
        } else {
            it
        }
    },
    code = ServerCode.USER_BANNED.code,
    data = serverMessage
)
