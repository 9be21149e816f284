package com.lanlatix.alrivio.message.constant

import error.AppError

/**
 * The AI's replies for today are used up.
 */
class MessageChatAISendLimit : AppError()
