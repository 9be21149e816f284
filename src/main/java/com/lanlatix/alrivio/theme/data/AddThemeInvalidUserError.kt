/*
 * Error whose message is the theme_add_in_valid_user string, resolved when the error is
 * constructed.
 */
package com.lanlatix.alrivio.theme.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.theme.R
import error.AppError as ErrorInfo

class AddThemeInvalidUserError : ErrorInfo(ResourceUtils.getString(R.string.theme_add_in_valid_user))
