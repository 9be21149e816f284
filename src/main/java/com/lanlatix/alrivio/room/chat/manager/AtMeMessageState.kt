package com.lanlatix.alrivio.room.chat.manager

import message.ChatMessage

/**
 * The chat message that mentions the current user and that the chat points to, and whether the
 * user has already been shown it.
 */
class AtMeMessageState(val message: ChatMessage, var isRead: Boolean)
