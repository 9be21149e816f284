/*
 * Roulette error that subclasses AppError; it declares no fields or methods.
 */
package com.lanlatix.alrivio.module.game.data

import error.AppError

class RouletteInValidRoomIdError : AppError()
