package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.family.R
import u0.ErrorInfo

/**
 *  已经存在重名家族
 */
class FamilyDuplicateNameError : ErrorInfo(ResourceUtils.getString(R.string.family_duplicate_name))
