/*
 * AppError with its string resource as message, looked up when each instance is created.
 */
package com.lanlatix.alrivio.game.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class GameAppVersionOldNeedUpgradeError : AppError(ResourceUtil.getString(R.string.game_app_version_old_need_upgrade_error))
