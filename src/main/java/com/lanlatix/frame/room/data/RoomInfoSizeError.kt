/*
 * Error type with no fields of its own, extending AppError.
 */
package com.lanlatix.frame.room.data

import error.AppError

class RoomInfoSizeError : AppError()
