/*
 * Error whose message is read from a string resource each time an instance is constructed.
 */
package com.lanlatix.alrivio.module.game.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class GameRunningProhibitLeaveError : AppError(msg = ResourceUtil.getString(R.string.game_error_running_prohibit_leave))
