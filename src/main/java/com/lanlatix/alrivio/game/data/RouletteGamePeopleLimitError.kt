/*
 * Adds nothing to AppError, so it is told apart only by class.
 */
package com.lanlatix.alrivio.game.data

import error.AppError as ErrorInfo

class RouletteGamePeopleLimitError : ErrorInfo()
