package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.family.R
import error.AppError as ErrorInfo

/**
 * 用户已经拥有家族
 */
class FamilyAlreadyHadError : ErrorInfo(ResourceUtils.getString(R.string.family_already_had))
