/*
 * An AppError whose message is the localized mic grab game exception text, looked up when the
 * error is constructed.
 */
package com.lanlatix.alrivio.module.eldevia.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

class EldeViaGameException : AppError(ResourceUtil.getString(R.string.mic_grab_game_exception))
