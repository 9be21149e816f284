/*
 * Another message-less AppError subclass that callers tell apart by its type.
 */
package com.lanlatix.alrivio.module.message.match.constant

import error.AppError

class ChatMatchNoChanceToMatch : AppError()
