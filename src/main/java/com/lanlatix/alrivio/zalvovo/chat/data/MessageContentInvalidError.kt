/*
 * Declares an AppError subtype with no fields or logic of its own.
 */
package com.lanlatix.alrivio.zalvovo.chat.data

import error.AppError

class MessageContentInvalidError : AppError()
