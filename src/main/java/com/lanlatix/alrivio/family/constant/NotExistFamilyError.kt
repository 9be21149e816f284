package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.family.R
import u0.ErrorInfo

/**
 * 家族不存在
 */
class NotExistFamilyError : ErrorInfo(ResourceUtils.getString(R.string.family_not_exist))
