package com.lanlatix.alrivio.message.constant

import error.AppError

/**
 * The AI has not answered the last question yet.
 */
class MessageChatAIBusy : AppError()
