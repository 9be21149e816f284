/*
 * Error type that carries a caller-supplied message for a game play conflict.
 */
package com.lanlatix.alrivio.module.game.data

import error.AppError

class GamePlayConflictError(override val msg: String): AppError(msg)
