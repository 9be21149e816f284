package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.family.R
import error.AppError as ErrorInfo

/**
 * 家族成员数量超出限制
 */
class FamilyMemberLimitError : ErrorInfo(ResourceUtils.getString(R.string.family_member_limit))
