package com.lanlatix.alrivio.call.constant

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.call.R

import error.AppError as ErrorInfo

/**
 * 订单已完成，无法进行匹配
 */
class CallMatchOrderCompletedError: ErrorInfo(ResourceUtils.getString(R.string.call_match_order_completed))
