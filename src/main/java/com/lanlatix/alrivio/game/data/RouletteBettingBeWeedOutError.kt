/*
 * An ErrorInfo subclass with no message of its own, built through the base no-argument
 * constructor.
 */
package com.lanlatix.alrivio.game.data

import error.AppError as ErrorInfo

class RouletteBettingBeWeedOutError : ErrorInfo()
