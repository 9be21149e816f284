/*
 * Error whose message is the localized couple_invite_self string, looked up when each instance is
 * created.
 */
package com.lanlatix.alrivio.couple.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.couple.export.R
import error.AppError as ErrorInfo

class InviteYourselfError : ErrorInfo(ResourceUtils.getString(R.string.couple_invite_self))
