package com.lanlatix.alrivio.module.follow.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

/**
 * 被拉黑
 *
 */
class FollowBeBlack(override val msg: String = ResourceUtil.getString(R.string.profile_follow_be_black)) : AppError()
