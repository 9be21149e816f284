package com.lanlatix.alrivio.message.constant

import error.AppError

/**
 * The message to the AI could not be sent.
 */
class MessageChatAISendFailed : AppError()
