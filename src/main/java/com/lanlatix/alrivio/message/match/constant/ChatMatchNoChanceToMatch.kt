/*
 * Declares an error type with no body, extending the app error base.
 */
package com.lanlatix.alrivio.message.match.constant

import error.AppError as ErrorInfo

class ChatMatchNoChanceToMatch : ErrorInfo()
