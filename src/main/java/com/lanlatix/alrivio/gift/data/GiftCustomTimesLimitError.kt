package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

//定制礼物次数限制
class GiftCustomTimesLimitError : ErrorInfo(ResourceUtils.getString(R.string.gift_custom_gift_times_limit))
