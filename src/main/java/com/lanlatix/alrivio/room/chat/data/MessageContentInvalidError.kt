package com.lanlatix.alrivio.room.chat.data

import u0.ErrorInfo

/**
 * Error carrying no message, for content that cannot be used.
 */
class MessageContentInvalidError() : ErrorInfo()
