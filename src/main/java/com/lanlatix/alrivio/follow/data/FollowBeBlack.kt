/*
 * An error whose message defaults to the localized profile_follow_be_black string, and a caller
 * may pass another message.
 */
package com.lanlatix.alrivio.follow.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.follow.export.R
import error.AppError as ErrorInfo

class FollowBeBlack(
    override val msg: String = ResourceUtils.getString(R.string.profile_follow_be_black)
) : ErrorInfo()
