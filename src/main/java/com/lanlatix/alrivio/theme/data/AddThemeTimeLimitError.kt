/*
 * Error whose message is the theme_add_time_limit string, resolved at construction.
 */
package com.lanlatix.alrivio.theme.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import error.AppError as ErrorInfo

class AddThemeTimeLimitError : ErrorInfo(ResourceUtils.getString(R.string.theme_add_time_limit))
