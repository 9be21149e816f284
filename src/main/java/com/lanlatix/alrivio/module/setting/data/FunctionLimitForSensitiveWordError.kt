package com.lanlatix.alrivio.module.setting.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.network.ServerCode
import error.AppError

/**
 * 因敏感词导致功能受限时的错误。
 */
class FunctionLimitForSensitiveWordError : AppError(
    ResourceUtil.getString(R.string.function_limit_for_sensitive_word),
    ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code
)
