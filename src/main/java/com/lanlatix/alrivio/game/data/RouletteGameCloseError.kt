/*
 * Memberless AppError subclass; callers tell this case apart by its type.
 */
package com.lanlatix.alrivio.game.data

import error.AppError as ErrorInfo

class RouletteGameCloseError : ErrorInfo()
