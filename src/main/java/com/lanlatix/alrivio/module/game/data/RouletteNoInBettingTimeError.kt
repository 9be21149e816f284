/*
 * Roulette error that subclasses AppError and adds no state or behaviour.
 */
package com.lanlatix.alrivio.module.game.data

import error.AppError

class RouletteNoInBettingTimeError : AppError()
