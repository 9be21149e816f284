/*
 * AppError whose message is a localized string, looked up when the error is constructed.
 */
package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class TrickyGiftSendAllError:AppError(
    ResourceUtil.getString(R.string.room_trick_gift_only_can_send_on_mic_user)
)
