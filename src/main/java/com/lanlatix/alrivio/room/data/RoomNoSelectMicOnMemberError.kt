/*
 * Error whose message is the room_no_select_mic_on_member string resource, looked up at each
 * construction.
 */
package com.lanlatix.alrivio.room.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.export.R
import error.AppError as ErrorInfo

class RoomNoSelectMicOnMemberError : ErrorInfo(ResourceUtils.getString(R.string.room_no_select_mic_on_member))
