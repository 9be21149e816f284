package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.family.R
import error.AppError as ErrorInfo

/**
 * 家族不存在
 */
class NotExistFamilyError : ErrorInfo(ResourceUtils.getString(R.string.family_not_exist))
