package com.lanlatix.alrivio.zalvovo.chat.data

import result.AppError

/**
 * Error type for a chat message whose content is rejected before sending.
 */
class MessageContentInvalidError : AppError()
