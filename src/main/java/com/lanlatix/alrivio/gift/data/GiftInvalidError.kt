package com.lanlatix.alrivio.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.alrivio.gift.export.R
import error.AppError as ErrorInfo

//该礼物已失效
class GiftInvalidError : ErrorInfo(ResourceUtils.getString(R.string.gift_invalid))
