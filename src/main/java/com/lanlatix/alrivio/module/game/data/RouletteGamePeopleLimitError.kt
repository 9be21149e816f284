/*
 * Roulette error that subclasses AppError, with no members of its own.
 */
package com.lanlatix.alrivio.module.game.data

import error.AppError

class RouletteGamePeopleLimitError : AppError()
