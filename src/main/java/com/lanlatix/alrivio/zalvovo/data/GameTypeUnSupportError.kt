/*
 * Error type derived from AppError, with no fields or message of its own.
 */
package com.lanlatix.alrivio.zalvovo.data

import error.AppError

class GameTypeUnSupportError : AppError()
