package com.lanlatix.alrivio.module.gift.data

import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.alrivio.R
import error.AppError

/**
 * 单日金币消耗达到上限
 */
class GiftTodayCoinConsumeLimitedError: AppError(
    ResourceUtil.getString(R.string.gift_today_coins_cunsume_limited)
)
