package com.lanlatix.alrivio.pk.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.pk.R

import error.AppError as ErrorInfo

/**
 * 未匹配不能取消匹配
 */
class NoInMatchCannotCancel : ErrorInfo(ResourceUtils.getString(R.string.pk_no_in_match_cannot_cancel))
