/*
 * An AppError carrying the room_trick_gift_only_can_send_on_mic_user string, resolved through
 * ResourceUtils when constructed.
 */
package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

class TrickyGiftSendAllError : ErrorInfo(ResourceUtils.getString(R.string.room_trick_gift_only_can_send_on_mic_user))
