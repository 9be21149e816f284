/*
 * An app error whose message is the localized game-exception string, looked up each time one is
 * constructed.
 */
package com.lanlatix.alrivio.eldevia.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.eldevia.export.R
import error.AppError as ErrorInfo

class EldeViaGameException : ErrorInfo(ResourceUtils.getString(R.string.mic_grab_game_exception))
