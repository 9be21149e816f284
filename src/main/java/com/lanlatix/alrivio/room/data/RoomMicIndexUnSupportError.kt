/*
 * An app error whose message is the localized text for an unsupported mic seat index.
 */
package com.lanlatix.alrivio.room.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

class RoomMicIndexUnSupportError : ErrorInfo(
    msg = ResourceUtils.getString(R.string.room_mic_seat_index_unsupport)
)
