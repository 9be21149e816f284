/*
 * An error with no message, built with the base class's no-argument constructor.
 */
package com.lanlatix.alrivio.room.chat.data

import error.AppError as ErrorInfo

class MessageContentInvalidError() : ErrorInfo()
