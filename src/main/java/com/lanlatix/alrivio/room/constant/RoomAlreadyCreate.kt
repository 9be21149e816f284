/*
 * Error with no message argument, carrying an optional room id that defaults to null.
 */
package com.lanlatix.alrivio.room.constant

import error.AppError as ErrorInfo

internal class RoomAlreadyCreate(
    var roomId: Long? = null
): ErrorInfo()
