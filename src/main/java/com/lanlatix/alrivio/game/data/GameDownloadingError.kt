/*
 * AppError reusing the downloading tips string resource as its error message.
 */
package com.lanlatix.alrivio.game.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class GameDownloadingError : AppError(ResourceUtil.getString(R.string.game_downloading_tips))
