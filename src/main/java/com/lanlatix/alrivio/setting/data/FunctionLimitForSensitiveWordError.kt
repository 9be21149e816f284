/*
 * Error that carries the localized sensitive-word limit message and the matching server code, both
 * resolved each time an instance is constructed.
 */
package com.lanlatix.alrivio.setting.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.setting.export.R
import error.AppError as ErrorInfo

class FunctionLimitForSensitiveWordError : ErrorInfo(
    msg = ResourceUtils.getString(R.string.function_limit_for_sensitive_word),
    code = ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code
)
