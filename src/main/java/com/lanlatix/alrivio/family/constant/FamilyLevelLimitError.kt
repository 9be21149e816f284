package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.family.R
import error.AppError as ErrorInfo

/**
 *  等级过低
 */
class FamilyLevelLimitError : ErrorInfo(ResourceUtils.getString(R.string.family_level_limit))
