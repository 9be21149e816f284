package com.lanlatix.frame.room.data

import error.AppError

/**
 * 房间id变了
 */
class RoomJoinedChangedError : AppError()
