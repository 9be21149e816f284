/*
 * Error whose message is a string resource loaded at construction time.
 */
package com.lanlatix.alrivio.moment.constants

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import error.AppError as ErrorInfo

class InvalidParamError : ErrorInfo(ResourceUtils.getString(R.string.common_invalid_content)) {
}
