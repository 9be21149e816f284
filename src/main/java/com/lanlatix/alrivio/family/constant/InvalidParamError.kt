package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.R
import error.AppError as ErrorInfo

/**
 *  参数无效
 */
class InvalidParamError : ErrorInfo(ResourceUtils.getString(R.string.common_invalid_content))
