package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.family.R
import error.AppError as ErrorInfo

/**
 *  已经存在重名家族
 */
class FamilyDuplicateNameError : ErrorInfo(ResourceUtils.getString(R.string.family_duplicate_name))
