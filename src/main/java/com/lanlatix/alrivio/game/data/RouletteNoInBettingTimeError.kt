/*
 * Bare AppError subclass; a type check alone singles out this case.
 */
package com.lanlatix.alrivio.game.data

import error.AppError as ErrorInfo

class RouletteNoInBettingTimeError : ErrorInfo()
