package com.lanlatix.frame.room.data

import base.AppError

/**
 * 房间id变了
 */
class RoomJoinedChangedError : AppError()
