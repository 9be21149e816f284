/*
 * Roulette error that subclasses AppError and adds no fields or members.
 */
package com.lanlatix.alrivio.module.game.data

import error.AppError

class RouletteBettingBeWeedOutError : AppError()
