/*
 * An error carrying the localized room_open_chat_for_mic_and_admin string, looked up each time one
 * is constructed.
 */
package com.lanlatix.alrivio.room.chat.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

class ChatOpenForMicAndAdminError : ErrorInfo(ResourceUtils.getString(R.string.room_open_chat_for_mic_and_admin))
