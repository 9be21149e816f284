/*
 * AppError whose message text is resolved from its string resource on construction.
 */
package com.lanlatix.alrivio.game.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class GameNotExistError : AppError(ResourceUtil.getString(R.string.game_not_exist_error))
