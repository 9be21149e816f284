package com.lanlatix.alrivio.room.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.room.R
import error.AppError as ErrorInfo

/**
 * 拒绝太多用户同麦申请
 */
internal class ApplyOnMicRejectTooMuchError : ErrorInfo(ResourceUtils.getString(R.string.room_apply_on_mic_reject_too_much))
