/*
 * Error built through the base type's no-argument constructor, passing no message.
 */
package com.lanlatix.alrivio.room.sdk.data

import error.AppError as ErrorInfo

class RoomNoInRoomError : ErrorInfo()
