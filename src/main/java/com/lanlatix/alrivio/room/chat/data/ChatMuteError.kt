/*
 * An error carrying the localized room_chat_close string, looked up each time one is constructed.
 */
package com.lanlatix.alrivio.room.chat.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

class ChatMuteError : ErrorInfo(ResourceUtils.getString(R.string.room_chat_close))
