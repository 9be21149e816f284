/*
 * An empty AppError subclass, so a check on its type identifies this case.
 */
package com.lanlatix.alrivio.game.data

import error.AppError as ErrorInfo

class RouletteInValidRoomIdError : ErrorInfo()
