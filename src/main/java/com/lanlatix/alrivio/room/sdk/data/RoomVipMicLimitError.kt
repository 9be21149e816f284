/*
 * Error whose message fills common_can_not_open_super_mic with LevelManager.getVipName(4),
 * resolved when each instance is built.
 */
package com.lanlatix.alrivio.room.sdk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.level.LevelManager
import error.AppError as ErrorInfo

class RoomVipMicLimitError : ErrorInfo(ResourceUtils.getString(R.string.common_can_not_open_super_mic, LevelManager.getVipName(4)))
