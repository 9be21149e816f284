package com.lanlatix.alrivio.moment.constants

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.moment.R
import error.AppError as ErrorInfo

/**
 * 功能被屏蔽
 */
class FunctionBlockError : ErrorInfo(ResourceUtils.getString(R.string.moment_error_function_block))
