/*
 * Roulette error that subclasses AppError and carries no extra data.
 */
package com.lanlatix.alrivio.module.game.data

import error.AppError

class RouletteGameCloseError : AppError()
