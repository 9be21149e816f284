package com.lanlatix.alrivio.message.constant

import error.AppError

/**
 * The file is larger than [sizeKB] KB, the most a message takes.
 */
class MessageSizeLimitedError(sizeKB: Int) : AppError(data = sizeKB)
