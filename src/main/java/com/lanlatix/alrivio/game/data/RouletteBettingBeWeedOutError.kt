package com.lanlatix.alrivio.game.data

import error.ErrorInfo

/**
 * Roulette betting error with no message.
 */
class RouletteBettingBeWeedOutError : ErrorInfo()
