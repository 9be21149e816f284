package com.lanlatix.alrivio.family.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.family.R
import error.AppError as ErrorInfo

/**
 *  家族加入需要审核
 */
class FamilyJoinNeedReviewError : ErrorInfo(ResourceUtils.getString(R.string.family_join_need_review))
