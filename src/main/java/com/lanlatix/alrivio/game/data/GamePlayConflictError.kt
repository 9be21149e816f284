/*
 * An error type whose message both overrides msg and goes to ErrorInfo.
 */
package com.lanlatix.alrivio.game.data

import error.AppError as ErrorInfo

class GamePlayConflictError(override val msg: String): ErrorInfo(msg)
