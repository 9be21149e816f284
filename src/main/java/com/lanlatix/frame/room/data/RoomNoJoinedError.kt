/*
 * Bare AppError subclass, told apart from other errors only by its type.
 */
package com.lanlatix.frame.room.data

import error.AppError

class RoomNoJoinedError : AppError()
